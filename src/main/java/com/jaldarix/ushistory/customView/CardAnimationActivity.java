/*
 * Shows the card animation speed screen without a title bar, binds its Done button and four speed
 * check boxes, and closes the screen when Done is tapped.
 */
package com.jaldarix.ushistory.customView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.virtualflashcards.ultrasoundlite.R;

public class CardAnimationActivity extends Activity{
	Button btnDone;
	CheckBox chkVeryFast,chkFast,chkNormal,chkSlow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar has to be turned off before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_animation);
		setViews();
	}
	private void setViews(){
		btnDone=findViewById(R.id.btnDone);
		chkVeryFast=findViewById(R.id.chkVeryFast);
		chkFast=findViewById(R.id.chkFast);
		chkNormal=findViewById(R.id.chkNormal);
		chkSlow=findViewById(R.id.chkSlow);
		btnDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
}
