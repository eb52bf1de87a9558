package com.jaldarix.ushistory;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a user does on a screen under Robolectric. */
final class Ui {

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static int color(Activity screen, int id) {
		return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps an item of the open list dialog. */
	static void pick(int item) {
		shadowOf(dialog()).clickOnItem(item);
	}

	/** Opens the screen the given one started, from its intent, as the system would. */
	static Activity next(Activity screen) throws Exception {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}
}
