/*
 * Lets the user pick the side 1 delay with a seek bar running from 0 to 40. The number label
 * follows the bar as it moves. Save stores the value in Preferences and closes, while Done closes
 * without storing. The listener is registered only after the bar and label have been set from the
 * stored value.
 */
package com.jaldarix.ushistory.timedmode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldarix.ushistory.Preferences;
import com.virtualflashcards.ultrasoundlite.R;

public class TimedModeSide1Activity extends Activity {
	Button btnDone, btnSave;
	SeekBar seekBarSide1;
	TextView txtNumberBarSide1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timemode_side1);
		setViews();
	}

	private void setViews() {
		btnDone = this.findViewById(R.id.btnDone);
		btnSave = this.findViewById(R.id.btnSave);
		seekBarSide1 = this.findViewById(R.id.seekBarSide1);
		txtNumberBarSide1 = this.findViewById(R.id.txtNumberBarSide1);
		
		// The maximum is set before the progress, so a stored value above 40 puts the bar at 40.
		seekBarSide1.setMax(40);
		// The label takes the stored value rather than the bar's progress, so a stored value above
		// 40 is shown unclamped until the bar moves.
		txtNumberBarSide1.setText(Preferences.getSide1Delay(getApplicationContext()) +"");
		seekBarSide1.setProgress(Preferences.getSide1Delay(getApplicationContext()));
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A delay of zero is not saved
				if(seekBarSide1.getProgress()!=0)
				Preferences.setSide1Delay(seekBarSide1.getProgress(), getApplicationContext());
				// The screen closes even when a zero delay was skipped, leaving the earlier stored
				// value unchanged.
				finish();
			}
		});
		
		seekBarSide1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The listener is only set after the initial setProgress, so the label changes
				// only through later moves of the bar.
				txtNumberBarSide1.setText(progress+"");
				
			}
		});
	}

}
