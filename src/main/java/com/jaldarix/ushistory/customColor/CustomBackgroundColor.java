package com.jaldarix.ushistory.customColor;

import com.jaldarix.ushistory.Preferences;

/**
 * The text color editor, reading and writing the custom background color instead.
 */
public class CustomBackgroundColor extends CustomTextColor {

	@Override
	protected int getStoredColor() {
		return Preferences.getCustomBackgroundColorFront(getApplicationContext());
	}

	@Override
	protected void saveColor(int color) {
		Preferences.setCustomBackgroundColorFront(color, getApplicationContext());
		Preferences.setCustomBackgroundColorBack(color, getApplicationContext());
	}

}
