/*
 * Shows the stored custom card colors as two swatches and opens the screens that edit them.
 * setViews binds the views, paints each swatch from Preferences and attaches three click handlers:
 * Done finishes, the text row starts CustomTextColor and the background row starts
 * CustomBackgroundColor. onResume repaints both swatches, so a color saved in one of those screens
 * is visible on return.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jaldarix.ushistory.customColor.CustomBackgroundColor;
import com.jaldarix.ushistory.customColor.CustomTextColor;
import com.virtualflashcards.ultrasoundlite.R;

public class CustomColorActivity extends Activity {
	
	  RelativeLayout layoutTextColor;
	  RelativeLayout layoutBackgroundColor;
	  View viewTextColor;
	  View viewBackgroundColor;
	  Button btnDone;
	  
	  protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		   setContentView(R.layout.custom_color);
		   
		   setViews();
	  }
	  
	  private void setViews(){
			btnDone = findViewById(R.id.btnDone);
			layoutTextColor =  findViewById(R.id.layoutTextColor);
			layoutBackgroundColor =  findViewById(R.id.layoutBackgroundColor);
			viewTextColor = findViewById(R.id.viewTextColor);
			viewBackgroundColor = findViewById(R.id.viewBackgroundColor);
			// Only the front-side values are read, so the swatches never reflect the back-side
			// custom colors.
			viewTextColor.setBackgroundColor(Preferences.getCustomTextColorFront(this));
			viewBackgroundColor.setBackgroundColor(Preferences.getCustomBackgroundColorFront(this));
			
			btnDone.setOnClickListener(new View.OnClickListener() {
	  			public void onClick(View v) {
	  				CustomColorActivity.this.finish();
	  			}
	  		});
			
			layoutTextColor.setOnClickListener(new View.OnClickListener() {
	  			public void onClick(View v) {
	  				Intent callIntent = new Intent(CustomColorActivity.this, CustomTextColor.class);
	  				startActivity(callIntent);
	  			}
	  		});
			
			layoutBackgroundColor.setOnClickListener(new View.OnClickListener() {
	  			public void onClick(View v) {
	  				Intent callIntent = new Intent(CustomColorActivity.this, CustomBackgroundColor.class);
	  				startActivity(callIntent);
	  			}
	  		});
	  }
	  
	  /**
	   * Also runs right after onCreate on first start, so the swatches are painted twice then; it
	   * depends on setViews having bound the views first, which onCreate guarantees.
	   */
	  protected void onResume() {
		  super.onResume();
		  viewTextColor.setBackgroundColor(Preferences.getCustomTextColorFront(this));
		  viewBackgroundColor.setBackgroundColor(Preferences.getCustomBackgroundColorFront(this));
	  }

}
