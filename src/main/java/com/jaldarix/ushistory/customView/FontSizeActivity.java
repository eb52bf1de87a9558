/*
 * Lets the user pick a reading font size on a seek bar and stores it through Preferences. onCreate
 * chooses the allowed range from the screen's shortest side in inches, and setViews then maps that
 * range onto the bar as an offset from minval, so progress 0 means minval and the bar's max means
 * maxval. Done and Save both write minval plus progress and close the screen, while the number
 * label follows each move of the bar.
 */
package com.jaldarix.ushistory.customView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldarix.ushistory.Preferences;
import com.virtualflashcards.ultrasoundlite.R;

public class FontSizeActivity extends Activity{
	Button btnDone,btnSave;
	SeekBar seekBarFontSize;
	TextView txtNumberFontSize,txtValid,txtDefault; 
	int minval,maxval,defalt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_fontsize);
		
		defalt = 15;
		
		// small screens get a smaller font size range
		int portrait_width_pixel = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
	    int dots_per_virtual_inch = getResources().getDisplayMetrics().densityDpi;
	    // Example: a shortest side of 720 pixels at 320 dpi gives 2.25 inches, which is above 2.0,
	    // so the range becomes 15 to 60.
	    float virtual_width_inches = (float) portrait_width_pixel / dots_per_virtual_inch;
		if (virtual_width_inches <= 2.0F ) {
	        minval = 5;
	        maxval = 30;
	    } else {
	        minval = 15;
	        maxval = 60;
	    }
		

		Log.v("istablet"+minval, "..."+isTablet(this));
		setViews();
	}
	
	private void setViews(){
		btnDone=findViewById(R.id.btnDone);
		btnSave=findViewById(R.id.btnSave);
		seekBarFontSize=findViewById(R.id.seekBarFontSize);
		txtNumberFontSize=findViewById(R.id.txtNumberFontSize);
		txtValid=findViewById(R.id.txtvalid);
		txtDefault=findViewById(R.id.txtDefault);
		
		// The bar counts from 0, so its max is the width of the range, for example 45 when the
		// range is 15 to 60; a stored size of 20 then sits at progress 5.
		seekBarFontSize.setMax(maxval - minval);
		txtNumberFontSize.setText(String.valueOf(Preferences.getFontSize(getApplicationContext())));
		// The SeekBar pulls a stored size outside the range to the nearest end. The number label
		// still shows the stored value until the bar moves, because the change listener is
		// attached only after this line.
		seekBarFontSize.setProgress(Preferences.getFontSize(getApplicationContext())-minval);
		txtValid.setText(minval+"-"+maxval);
		txtDefault.setText(String.valueOf(defalt));
				
		btnDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Preferences.setFontSize(seekBarFontSize.getProgress()+minval, getApplicationContext());
				finish();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Preferences.setFontSize(seekBarFontSize.getProgress()+minval, getApplicationContext());
				finish();
			}
		});
		
		seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				txtNumberFontSize.setText(String.valueOf(minval+progress));
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
	}
	
	public boolean isTablet(Context context)
	{	
	    WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); 
        if(display.getHeight() >= 800){
            return true;
        }else{
            return false;
        }

	}
	
}
