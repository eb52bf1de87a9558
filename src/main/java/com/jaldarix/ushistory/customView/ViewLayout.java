/*
 * Acts as the display settings hub: it shows the current font size and card flip speed from
 * Preferences and routes taps to edit them. Tapping the font row starts FontSizeActivity. Tapping
 * the animation row opens a single-choice dialog of the four speed names, which saves the pick and
 * refreshes the label at once. setViews runs from both onCreate and onResume, so the labels are
 * read again whenever the screen comes back to the front; that is how a size saved on the font
 * screen shows up here.
 */
package com.jaldarix.ushistory.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldarix.ushistory.Preferences;
import com.virtualflashcards.ultrasoundlite.R;

public class ViewLayout extends Activity {
	Button btnDone;
	RelativeLayout layoutFont, layoutAnimation;
	TextView txtFontName, txtAnimationSpeedName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_main);
		setViews();
	}

	/**
	 * Runs on every onCreate and onResume, so on first start it runs twice. Each run finds the
	 * same views, overwrites their text and replaces their click listeners rather than stacking
	 * new ones.
	 */
	private void setViews() {
		btnDone = findViewById(R.id.btnDone);
		layoutFont = findViewById(R.id.layoutFont);
		layoutAnimation = findViewById(R.id.layoutAnimation);
		txtFontName = findViewById(R.id.txtFontName);
		txtAnimationSpeedName = findViewById(R.id.txtAnimationSpeedName);

		txtFontName.setText(String.valueOf(Preferences
				.getFontSize(getApplicationContext())));
		txtAnimationSpeedName.setText(Preferences
				.getAnimationFlipSpeed(getApplicationContext()));

		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layoutFont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ViewLayout.this,
						FontSizeActivity.class);
				startActivity(intent);
			}
		});

		layoutAnimation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String speed = Preferences
						.getAnimationFlipSpeed(getApplicationContext());
				// The dialog index follows the order of items below, 0 for VERYFAST through 3 for
				// SLOW. A stored value that matches none of the four names leaves index 0, so
				// VERYFAST is pre-checked.
				int currentSpeed = 0;
				if (speed.equals(Preferences.VERYFAST)) {
					currentSpeed = 0;
				} else if (speed.equals(Preferences.FAST)) {
					currentSpeed = 1;
				} else if (speed.equals(Preferences.NORMAL)) {
					currentSpeed = 2;
				} else if (speed.equals(Preferences.SLOW)) {
					currentSpeed = 3;
				}
				final CharSequence[] items = { Preferences.VERYFAST,
						Preferences.FAST, Preferences.NORMAL, Preferences.SLOW };
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						ViewLayout.this);
				builder.setTitle("Card Animation Flip Speed");
				builder.setSingleChoiceItems(items, currentSpeed,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								Log.v("item selected", "..." + items[item].toString());
								// Index 3, and any other index, saves SLOW. The label is then read
								// back from Preferences rather than taken from items, so it shows
								// what was stored.
								if (item == 0) {
									Preferences.setAnimationFlipSpeed(
											Preferences.VERYFAST,
											getApplicationContext());
								} else if (item == 1) {
									Preferences.setAnimationFlipSpeed(
											Preferences.FAST,
											getApplicationContext());
								} else if (item == 2) {
									Preferences.setAnimationFlipSpeed(
											Preferences.NORMAL,
											getApplicationContext());
								} else {
									Preferences.setAnimationFlipSpeed(
											Preferences.SLOW,
											getApplicationContext());
								}
								txtAnimationSpeedName.setText(Preferences
										.getAnimationFlipSpeed(getApplicationContext()));
								dialog.dismiss();
							}
						}).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		setViews();
	}

	public boolean isTablet(Context context) {
		// Counts both SCREENLAYOUT_SIZE_XLARGE and SCREENLAYOUT_SIZE_LARGE as a tablet.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

}
