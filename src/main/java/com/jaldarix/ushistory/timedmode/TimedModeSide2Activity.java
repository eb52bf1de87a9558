/*
 * Same editor as for side 1, but for the side 2 delay: a seek bar from 0 to 40 with a label that
 * follows it. Save writes a non-zero value to Preferences and closes, and Done closes without
 * writing. The stored value sets the bar and label before the change listener is attached.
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

public class TimedModeSide2Activity extends Activity {
	Button btnDone, btnSave;
	SeekBar seekBarSide2;
	TextView txtNumberBarSide2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timedmode_side2);
		setViews();
	}

	private void setViews() {
		btnDone = this.findViewById(R.id.btnDone);
		btnSave = this.findViewById(R.id.btnSave);
		seekBarSide2 = this.findViewById(R.id.seekBarSide2);
		txtNumberBarSide2 = this.findViewById(R.id.txtNumberBarSide2);
		
		// Setting the maximum first makes setProgress clamp a stored value above 40 down to 40.
		seekBarSide2.setMax(40);
		// The label shows the stored number as it is, even when the bar was clamped.
		txtNumberBarSide2.setText(Preferences.getSide2Delay(getApplicationContext()) +"");
		seekBarSide2.setProgress(Preferences.getSide2Delay(getApplicationContext()));
		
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
				if(seekBarSide2.getProgress()!=0)
				Preferences.setSide2Delay(seekBarSide2.getProgress(), getApplicationContext());
				// Closes in both cases. With the bar at 0, the previous side 2 delay stays in
				// Preferences.
				finish();
			}
		});		
		seekBarSide2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The label is updated on every later change of the bar, whether the user or code
				// moves it.
				txtNumberBarSide2.setText(progress+"");				
			}
		});
	}
}
