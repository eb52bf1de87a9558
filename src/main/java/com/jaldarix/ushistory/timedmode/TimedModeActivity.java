/*
 * Settings screen that shows the stored side 1 and side 2 delays from Preferences and opens a
 * separate editing screen for each. setViews runs in onCreate and again in onResume. The labels
 * are therefore read again whenever this screen comes back into view, such as after an editing
 * screen has saved and closed.
 */
package com.jaldarix.ushistory.timedmode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldarix.ushistory.Preferences;
import com.virtualflashcards.ultrasoundlite.R;

public class TimedModeActivity extends Activity {

	Button btnDone;
	RelativeLayout layoutSide1, layoutSide2;

	TextView txtSide1Name, txtSide2Name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timedmode_main);
		setViews();
	}

	private void setViews() {
		btnDone = this.findViewById(R.id.btnDone);
		layoutSide1 = this.findViewById(R.id.layoutSide1);
		layoutSide2 = this.findViewById(R.id.layoutSide2);
		txtSide1Name = this.findViewById(R.id.txtSide1Name);
		txtSide2Name = this.findViewById(R.id.txtSide2Name);
		
		// Each delay is shown as bare number text.
		txtSide1Name.setText(Preferences.getSide1Delay(getApplicationContext())+"");
		txtSide2Name.setText(Preferences.getSide2Delay(getApplicationContext())+"");
		
		// Done closes this screen. Any changes were already saved by the side screens.
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Tapping a side's area opens its editor, which returns here when it finishes.
		layoutSide1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TimedModeActivity.this,
						TimedModeSide1Activity.class);
				startActivity(intent);
			}
		});

		layoutSide2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TimedModeActivity.this,
						TimedModeSide2Activity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first launch this runs right after onCreate's call, so the views and listeners are
		// bound twice. Rebinding just replaces the same listeners.
		setViews();
	}

}
