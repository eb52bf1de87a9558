/*
 * Stores non-default options, then starts the activity named by the package's launch intent, as a
 * launcher would. It checks that this activity is GlobalOptionsActivity and that it shows the
 * stored values. The printed line reports what the screen shows before the assertions run, so it
 * still appears when one of them fails.
 */
package com.jaldarix.ushistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.virtualflashcards.ultrasoundlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launch intent opens the options screen with the stored values. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchIntentOpensOptionsWithStoredValues() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Preferences.setCardColor(Preferences.CARD_COLOR_WHITE_BLACK, app);
		Preferences.setPlayOptions(Preferences.RANDOM, app);
		Preferences.setFrontSideFirst(Preferences.FRONTSIDEFIRSTOFF, app);
		Preferences.setTimedMode(Preferences.TIMEEDMODEON, app);

		// The class is taken from the manifest's launch intent rather than named in the test, so
		// the test follows whichever activity the manifest marks as the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity options = Robolectric.buildActivity(main, launch).setup().get();

		assertTrue(options instanceof GlobalOptionsActivity);
		String color = ((TextView) options.findViewById(R.id.txtColorName)).getText().toString();
		String play = ((TextView) options.findViewById(R.id.txtPlayOptionsName)).getText().toString();
		boolean frontSide = ((ToggleButton) options.findViewById(R.id.btnFrontSide)).isChecked();
		boolean timed = ((ToggleButton) options.findViewById(R.id.btnTimedMode)).isChecked();
		System.out.println("Options screen: card color " + color + ", play " + play
				+ ", front side first " + frontSide + ", timed mode " + timed);
		assertEquals("White on Black", color);
		assertEquals("Random", play);
		// Front side off leaves its toggle unchecked, and timed mode on checks its toggle.
		assertFalse(frontSide);
		assertTrue(timed);
	}
}
