/*
 * Static accessors for the app settings, each stored under its own key in the private
 * SharedPreferences file "Preferences". Each setter opens an editor, puts one value and commits it
 * synchronously. Each getter supplies a default when its key is absent, so after resetPreferences
 * every getter returns its default. String settings are stored as the text of the constants below,
 * and callers compare them with equals.
 */
package com.jaldarix.ushistory;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.Display;
import android.view.WindowManager;

public final class Preferences {
	
	/**
	 * These texts are both the stored values and the labels shown in dialogs; changing one means
	 * previously stored values no longer match it.
	 */
	public static String CARD_COLOR_BLACK_WHITE = "Black on White";
	public static String CARD_COLOR_WHITE_BLACK = "White on Black";
	public static String CARD_COLOR_CUSTOM = "Custom";
	public static String VERYFAST = "Very Fast";
	public static String FAST = "Fast";
	public static String NORMAL = "Normal";
	public static String SLOW = "Slow";
	public static String ORDERED = "Ordered";
	public static String RANDOM = "Random";
	public static String FRONTSIDEFIRSTON = "ON";
	public static String FRONTSIDEFIRSTOFF = "OFF";
	/**
	 * Stored as an int under "TimedMode"; only 1 counts as on, and an unset key reads as 2.
	 */
	public static int TIMEEDMODEON = 1;
	public static int TIMEEDMODEOFF = 2;
	
	/**
	 * commit writes on the calling thread before returning; the same pattern is used by every
	 * setter here.
	 */
	public static void setCardColor(String cardColor,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putString("Color", cardColor);
		prefEditor.commit();
	}
	
	public static String getCardColor(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		// An unset color reads as black on white, which GlobalOptionsActivity maps to dialog index
		// 0.
		return settings.getString("Color", CARD_COLOR_BLACK_WHITE);
	}
	
	public static void setCustomTextColorFront(int color,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("CustomTextColorFront", color);
		prefEditor.commit();
	}
	
	public static int getCustomTextColorFront(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		// The text defaults here and the background defaults below are the same values
		// GlobalOptionsActivity writes for its preset choices.
		return settings.getInt("CustomTextColorFront", 0xFF010000);
	}
	
	public static void setCustomTextColorBack(int color,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("CustomTextColorBack", color);
		prefEditor.commit();
	}
	
	public static int getCustomTextColorBack(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		return settings.getInt("CustomTextColorBack", 0xFF010000);
	}
	
	public static void setCustomBackgroundColorFront(int color,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("CustomBackgroundColorFront", color);
		prefEditor.commit();
	}
	
	public static int getCustomBackgroundColorFront(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		return settings.getInt("CustomBackgroundColorFront", 0xFFFFFEFE);
	}
	
	public static void setCustomBackgroundColorBack(int color,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("CustomBackgroundColorBack", color);
		prefEditor.commit();
	}
	
	public static int getCustomBackgroundColorBack(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		return settings.getInt("CustomBackgroundColorBack", 0xFFFFFEFE);
	}
	
	public static void setFontSize(int size,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("FontSize", size);
		prefEditor.commit();
	}
	
	public static int getFontSize(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		// When no size is stored, the default is recomputed on each read: 30 if getisTablet is
		// true, otherwise 15.
		return settings.getInt("FontSize", getisTablet(context)?30:15);
	}
	
	public static void setAnimationFlipSpeed(String speed,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putString("AnimationFlipSpeed", speed);
		prefEditor.commit();
	}
	
	public static String getAnimationFlipSpeed(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		// The default is the fastest of the four speeds.
		return settings.getString("AnimationFlipSpeed", VERYFAST);
	}
	
	public static void setPlayOptions(String playOptions,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putString("PlayOptions", playOptions);
		prefEditor.commit();
	}
	
	public static String getPlayOptions(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		return settings.getString("PlayOptions", ORDERED);
	}
	
	public static void setFrontSideFirst(String frontSideFirst,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putString("FrontSideFirst", frontSideFirst);
		prefEditor.commit();
	}
	
	public static String getFrontSideFirst(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		// An unset value counts as on.
		return settings.getString("FrontSideFirst", FRONTSIDEFIRSTON);
	}
	
	public static void setTimedMode(int flag, Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("TimedMode", flag);
		prefEditor.commit();
	}
	
	public static int getTimedMode(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		return settings.getInt("TimedMode", TIMEEDMODEOFF);
	}
	
	public static void setSide1Delay(int side1Delay,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("Side1Delay", side1Delay);
		prefEditor.commit();
	}
	
	public static int getSide1Delay(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		// Both side delays default to 1 when unset.
		return settings.getInt("Side1Delay", 1);
	}
	
	public static void setSide2Delay(int side2Delay,Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("Side2Delay", side2Delay);
		prefEditor.commit();
	}
	
	public static int getSide2Delay(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE); 
		return settings.getInt("Side2Delay", 1);
	}
	
	public static void resetPreferences(Context context){
		SharedPreferences settings =context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);  
		SharedPreferences.Editor prefEditor = settings.edit();
		// Removes every key, custom colors, font size and delays included, not only the options
		// shown on the options screen.
		prefEditor.clear();
		prefEditor.commit();
	}
	
	/**
	 * Decides by pixel size alone: in portrait the display height must exceed 1024, in any other
	 * orientation the width must. A 1024 px height in portrait gives false, because the test is
	 * strict, while 1280 gives true.
	 */
	public static Boolean getisTablet(Context context){
		int screenLayout = context.getResources().getConfiguration().orientation;
		Boolean isTablet;
		if(screenLayout ==Configuration.ORIENTATION_PORTRAIT){
			Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 	    	
	    	if(display.getHeight()>1024){
	    		isTablet = true;
	    	}else{
	    		isTablet = false;
	    	}
		}else{
			Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 	    	
	    	if(display.getWidth()>1024){
	    		isTablet = true;
	    	}else{
	    		isTablet = false;
	    	}
		};
		
		return isTablet;
	}
	
}
