/*
 * Screen with three reset actions on stored card data. Each row calls a CardAssetDatabase static
 * method with the application context and then shows a confirmation dialog; Done finishes the
 * activity.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.virtualflashcards.ultrasoundlite.R;

public class MarkingAnswerActivity extends Activity{
	Button btnDone;
	RelativeLayout layoutResetStatistics;
	RelativeLayout layoutResetActive;
	RelativeLayout layoutResetFlag;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.marking_answer);
		
		setViews();
	}
	
	private void setViews(){
		btnDone = findViewById(R.id.btnDone);
		layoutResetStatistics= findViewById(R.id.LayoutResetStatistics);
		layoutResetActive = findViewById(R.id.LayoutResetActive);
		layoutResetFlag = findViewById(R.id.LayoutResetFlag);
		btnDone.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				MarkingAnswerActivity.this.finish();
  			}
  		});
		
		layoutResetStatistics.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				// The reset runs synchronously before the dialog is built, so the message appears
  				// only after the call has returned.
  				CardAssetDatabase.resetStatistics(getApplicationContext());
  				// Not cancelable, so Back does not close it; only OK dismisses it, through cancel.
  				new AlertDialog.Builder(MarkingAnswerActivity.this).setMessage("Statistics reset")
  				.setCancelable(false)
  				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
  					public void onClick(DialogInterface dialog, int id) {
  						dialog.cancel();
  					}
  				}).show();
  			}
  		});
		
		layoutResetActive.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				// Same pattern as the statistics row: reset first, then confirmation.
  				CardAssetDatabase.resetStatus(getApplicationContext());
  				new AlertDialog.Builder(MarkingAnswerActivity.this).setMessage("'Don't show me' cards reset")
  				.setCancelable(false)
  				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
  					public void onClick(DialogInterface dialog, int id) {
  						dialog.cancel();
  					}
  				}).show();
  			}
  		});
		layoutResetFlag.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				// Same pattern again, with the flagged-card reset and its own message.
  				CardAssetDatabase.resetFlag(getApplicationContext());
  				new AlertDialog.Builder(MarkingAnswerActivity.this).setMessage("Flagged cards reset")
  				.setCancelable(false)
  				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
  					public void onClick(DialogInterface dialog, int id) {
  						dialog.cancel();
  					}
  				}).show();
  			}
  		});
	}
}
