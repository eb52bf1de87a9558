/*
 * Lets the user pick a color with red, green and blue seek bars and store it through Preferences.
 * onCreate inflates the editor layout and hands off to setViews. setViews loads the stored color
 * into the bars before it attaches any listener, and from then on each bar change repaints the
 * swatch from getBarColor. Save passes the bar color to saveColor and finishes, while Done
 * finishes without writing. getStoredColor and saveColor are the hooks a subclass overrides to
 * edit a different pair of preferences.
 */
package com.jaldarix.ushistory.customColor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;

import com.jaldarix.ushistory.Preferences;
import com.virtualflashcards.ultrasoundlite.R;

/**
 * Edits the custom text color with red, green and blue seek bars from 0 to 255 and shows it in a
 * swatch. Nothing is stored until Save is pressed; Save writes the front and back text colors.
 */
public class CustomTextColor extends Activity {
	Button btnDone, btnSave;
	SeekBar seekBarRed, seekBarGreen, seekBarBlue;
	View viewColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects a window feature requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_color_editor);
		setViews();
	}

	/**
	 * Decides which stored color the bars start from. Subclasses override it together with
	 * saveColor.
	 */
	protected int getStoredColor() {
		return Preferences.getCustomTextColorFront(getApplicationContext());
	}

	/**
	 * Writes one value to both the front and back preferences, so both card sides get the same
	 * color.
	 */
	protected void saveColor(int color) {
		Preferences.setCustomTextColorFront(color, getApplicationContext());
		Preferences.setCustomTextColorBack(color, getApplicationContext());
	}

	/**
	 * Builds an opaque color from the three bars, for example 10, 20 and 30 give 0xFF0A141E.
	 */
	private int getBarColor() {
		return Color.rgb(seekBarRed.getProgress(), seekBarGreen.getProgress(), seekBarBlue.getProgress());
	}

	private void setViews() {
		btnDone = this.findViewById(R.id.btnDone);
		btnSave = this.findViewById(R.id.btnSave);
		seekBarRed = this.findViewById(R.id.seekBarRed);
		seekBarGreen = this.findViewById(R.id.seekBarGreen);
		seekBarBlue = this.findViewById(R.id.seekBarBlue);
		viewColor = this.findViewById(R.id.viewColor);

		int color = getStoredColor();
		// The max must be raised before progress is set, since progress is clamped to the max. The
		// default max of 100 would turn a channel of 200 into 100.
		seekBarRed.setMax(255);
		seekBarGreen.setMax(255);
		seekBarBlue.setMax(255);
		seekBarRed.setProgress(Color.red(color));
		seekBarGreen.setProgress(Color.green(color));
		seekBarBlue.setProgress(Color.blue(color));
		// The swatch is painted here because the setProgress calls above ran before any listener
		// was attached, so no callback drew it.
		viewColor.setBackgroundColor(getBarColor());

		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the bars at the moment of the tap, so the color stored is whatever the
				// swatch shows.
				saveColor(getBarColor());
				finish();
			}
		});

		// The swatch follows the bars while dragging and the stored color stays unchanged.
		SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Recomputes from all three bars rather than from progress, because the same
				// listener serves every bar.
				viewColor.setBackgroundColor(getBarColor());
			}
		};
		seekBarRed.setOnSeekBarChangeListener(listener);
		seekBarGreen.setOnSeekBarChangeListener(listener);
		seekBarBlue.setOnSeekBarChangeListener(listener);
	}

}
