/*
 * Options screen that reads and writes app-wide settings through Preferences, saving each change
 * as soon as it is made. onCreate maps the stored card color name to the index currentColor, then
 * setViews binds the views, shows the stored values and attaches the handlers. Choosing a preset
 * color also overwrites the four custom color keys, while choosing Custom opens
 * CustomColorActivity. The reset row clears every preference and reruns setViews to redisplay the
 * defaults. currentColor is the state shared by onCreate, the color dialog and the reset handler.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jaldarix.ushistory.customView.ViewLayout;
import com.jaldarix.ushistory.timedmode.TimedModeActivity;
import com.virtualflashcards.ultrasoundlite.R;

public class GlobalOptionsActivity extends Activity {
	
	RelativeLayout layoutColor;
	RelativeLayout layoutAnswer;
	RelativeLayout layoutView;
	RelativeLayout layoutPlayOptions;
	RelativeLayout layoutFrontSide;
	RelativeLayout layoutTimedMode;
	RelativeLayout layoutGlobal;
	Button btnDone;
	ToggleButton btnFrontSide;
	ToggleButton btnTimedMode;
	TextView txtColorName;
	TextView txtPlayOptionsName;
	/**
	 * Index of the checked item in the card color dialog: 0 black on white, 1 white on black, 2
	 * custom.
	 */
	int currentColor = 0;
	TextView txtAnswerName;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardset_options);
		// Any stored name matching neither preset, "Custom" included, maps to 2; an unset key
		// reads as black on white and gives 0.
		if (Preferences.getCardColor(this).equals(Preferences.CARD_COLOR_BLACK_WHITE)){
			currentColor = 0;
		} else if (Preferences.getCardColor(this).equals(Preferences.CARD_COLOR_WHITE_BLACK)) {
			currentColor = 1;
		} else {
			currentColor = 2;
		};
		
		setViews();
			
	}
	
	private void setViews(){
		btnDone = findViewById(R.id.btnDone);
		txtColorName = findViewById(R.id.txtColorName);
		txtAnswerName =  findViewById(R.id.txtAnswerName);
		txtPlayOptionsName = findViewById(R.id.txtPlayOptionsName);
		btnFrontSide = findViewById(R.id.btnFrontSide);
		btnTimedMode = findViewById(R.id.btnTimedMode);
		layoutColor =  findViewById(R.id.layoutColor);
		layoutAnswer= findViewById(R.id.layoutAnswer);
		layoutView= findViewById(R.id.layoutView);
		layoutPlayOptions = findViewById(R.id.layoutPlayOptions);
		layoutFrontSide = findViewById(R.id.layoutFrontSide);
		layoutTimedMode = findViewById(R.id.layoutTimedMode);
		layoutGlobal = findViewById(R.id.layoutGlobal);
		txtPlayOptionsName.setText(Preferences.getPlayOptions(getApplicationContext()));
		txtColorName.setText(Preferences.getCardColor(this));
		// The getter defaults to "ON", so a fresh install shows this toggle checked.
		if (Preferences.getFrontSideFirst(getApplicationContext()).equals(Preferences.FRONTSIDEFIRSTON)){
			btnFrontSide.setChecked(true);
		} else {
			btnFrontSide.setChecked(false);
		}
		// The default TIMEEDMODEOFF (2), or any other value, shows as unchecked.
		if (Preferences.getTimedMode(getApplicationContext()) == Preferences.TIMEEDMODEON){
			btnTimedMode.setChecked(true);
		} else {
			btnTimedMode.setChecked(false);
		}
		btnDone.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				GlobalOptionsActivity.this.finish();
  			}
  		});
		
		layoutColor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The order of these items must match both the currentColor mapping in onCreate
				// and the which branches below.
				final CharSequence[] items = {Preferences.CARD_COLOR_BLACK_WHITE, 
						Preferences.CARD_COLOR_WHITE_BLACK,
						Preferences.CARD_COLOR_CUSTOM};
				
				
				AlertDialog.Builder builder = new AlertDialog.Builder(GlobalOptionsActivity.this);
				builder.setTitle("Card Colors");
				builder.setSingleChoiceItems(items, currentColor,new DialogInterface.OnClickListener() {
				    
				    public void onClick(DialogInterface dialog, int which) {
				    	Log.v("item selected", "..." + items[which].toString());
				    	if (which == 0){
				    		Preferences.setCardColor(Preferences.CARD_COLOR_BLACK_WHITE,GlobalOptionsActivity.this);
				    		// These are the same values Preferences returns as defaults for the
				    		// four custom color keys, so this choice reproduces a fresh install.
				    		Preferences.setCustomTextColorFront(0xFF010000,GlobalOptionsActivity.this);
					    	Preferences.setCustomTextColorBack(0xFF010000, GlobalOptionsActivity.this);
					    	Preferences.setCustomBackgroundColorFront(0xFFFFFEFE, GlobalOptionsActivity.this);
					    	Preferences.setCustomBackgroundColorBack(0xFFFFFEFE, GlobalOptionsActivity.this);
				    	} else if (which == 1){
				    		Preferences.setCardColor(Preferences.CARD_COLOR_WHITE_BLACK,GlobalOptionsActivity.this);
				    		// The values of the first preset, swapped: text gets the background
				    		// value and background gets the text value.
				    		Preferences.setCustomTextColorFront(0xFFFFFEFE,GlobalOptionsActivity.this);
					    	Preferences.setCustomTextColorBack(0xFFFFFEFE, GlobalOptionsActivity.this);
					    	Preferences.setCustomBackgroundColorFront(0xFF010000, GlobalOptionsActivity.this);
					    	Preferences.setCustomBackgroundColorBack(0xFF010000, GlobalOptionsActivity.this);
				    	} else {
				    		// The four custom colors are left as they are; the label is still
				    		// updated and the dialog dismissed below, while the editor screen
				    		// opens on top.
				    		Preferences.setCardColor(Preferences.CARD_COLOR_CUSTOM,GlobalOptionsActivity.this);
				    		Intent callIntent = new Intent(GlobalOptionsActivity.this, CustomColorActivity.class);
			  				startActivity(callIntent);
				    	};
				    	
				    	// Kept in step with the stored name, so reopening the dialog preselects
				    	// the choice just made.
				    	currentColor = which;
				    	txtColorName.setText(items[which].toString());
				    	
				    	dialog.dismiss();
				    }
				}).show();
			}
		});
		
		layoutAnswer.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				Intent callIntent = new Intent(GlobalOptionsActivity.this, MarkingAnswerActivity.class);
  				startActivity(callIntent);
  			}
  		});
		
		layoutView.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				Intent callIntent = new Intent(GlobalOptionsActivity.this, ViewLayout.class);
  				startActivity(callIntent);
  			}
  		});
		
		layoutPlayOptions.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any stored value other than ORDERED preselects index 1.
				String options = Preferences.getPlayOptions(getApplicationContext());
				int playOptions;
				if (options.equals(Preferences.ORDERED)){
					playOptions = 0;
				}else {
					playOptions = 1;
				};
				
				final CharSequence[] items = {Preferences.ORDERED, 
						Preferences.RANDOM};
				
				
				AlertDialog.Builder builder = new AlertDialog.Builder(GlobalOptionsActivity.this);
				builder.setTitle("Play Options");
				builder.setSingleChoiceItems(items, playOptions,new DialogInterface.OnClickListener() {
				    
				    public void onClick(DialogInterface dialog, int which) {
				    	Log.v("item selected", "..." + items[which].toString());
				    	if (which == 0){
				    		Preferences.setPlayOptions(Preferences.ORDERED,getApplicationContext());
				    	}else {
				    		Preferences.setPlayOptions(Preferences.RANDOM,getApplicationContext());
				    	};
				    	
				    	// The label is read back from storage rather than taken from items.
				    	txtPlayOptionsName.setText(Preferences.getPlayOptions(getApplicationContext()));
				    	
				    	dialog.dismiss();
				    }
				}).show();
			}
		});
		
		// Attached after the setChecked calls above, so on the first setViews those calls do not
		// trigger a write.
		btnFrontSide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

	        @Override
	        public void onCheckedChanged(CompoundButton buttonView,
	                boolean isChecked) {
	            if (isChecked) {
	            	Preferences.setFrontSideFirst(Preferences.FRONTSIDEFIRSTON,getApplicationContext());
	            } else{
	            	Preferences.setFrontSideFirst(Preferences.FRONTSIDEFIRSTOFF,getApplicationContext());
	            };
	        }
	    });
		
		btnTimedMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

	        @Override
	        public void onCheckedChanged(CompoundButton buttonView,
	                boolean isChecked) {
	            if (isChecked) {
	            	// Only turning the toggle on opens TimedModeActivity; turning it off just
	            	// stores the value.
	            	Preferences.setTimedMode(Preferences.TIMEEDMODEON,getApplicationContext());
	            	Intent callIntent = new Intent(GlobalOptionsActivity.this, TimedModeActivity.class);
	  				startActivity(callIntent);
	            } else{
	            	Preferences.setTimedMode(Preferences.TIMEEDMODEOFF,getApplicationContext());
	            };
	        }
	    });
		
		layoutGlobal.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				// Clears every key in the "Preferences" file, so each getter falls back to its
  				// default.
  				Preferences.resetPreferences(getApplicationContext());
  				// The default color is the dialog's first item.
  				currentColor = 0;
  				// The listeners from the first setViews are still attached, so a toggle whose
  				// state changes here fires and writes the default back; for example, with timed
  				// mode on, setChecked(false) leads to setTimedMode(TIMEEDMODEOFF).
  				setViews();
  				new AlertDialog.Builder(GlobalOptionsActivity.this).setMessage("Successful")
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
