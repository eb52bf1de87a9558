/*
 * Drives the timed mode screen and its two side delay editors. Each row opens an editor whose bar
 * runs from 0 to 40 and whose number label follows the bar. Save stores the delay, and the screen
 * shows it after a pause and resume. save carries one side through that path and returns the
 * editor so the caller can check its class. Side 1 defaults to 1, a delay of 0 is not stored, and
 * Done stores nothing.
 */
package com.jaldarix.ushistory;

import static com.jaldarix.ushistory.Ui.click;
import static com.jaldarix.ushistory.Ui.next;
import static com.jaldarix.ushistory.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.SeekBar;

import com.jaldarix.ushistory.timedmode.TimedModeActivity;
import com.jaldarix.ushistory.timedmode.TimedModeSide1Activity;
import com.jaldarix.ushistory.timedmode.TimedModeSide2Activity;
import com.virtualflashcards.ultrasoundlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 6: the timed mode screen and its two delay editors. */
@RunWith(RobolectricTestRunner.class)
public class TimedModeTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens a side's editor from its row, moves the bar, saves and returns. */
	private Activity save(ActivityController<TimedModeActivity> main, int row, int bar, int number,
			int delay) throws Exception {
		click(main.get(), row);
		Activity side = next(main.get());
		SeekBar seekBar = (SeekBar) side.findViewById(bar);
		// Both editors share the 0 to 40 range.
		assertEquals(40, seekBar.getMax());
		seekBar.setProgress(delay);
		// The label shows the raw progress, so 12 reads "12", with no offset as in the font size
		// bar.
		assertEquals(String.valueOf(delay), text(side, number));
		click(side, R.id.btnSave);
		assertTrue(side.isFinishing());
		// Stands in for coming back from the editor, after which the row label must show the saved
		// delay.
		main.pause().resume();
		return side;
	}

	@Test
	public void sideEditorsSaveDelaysShownOnReturn() throws Exception {
		ActivityController<TimedModeActivity> main =
				Robolectric.buildActivity(TimedModeActivity.class).setup();
		assertEquals("1", text(main.get(), R.id.txtSide1Name));

		Activity side1 = save(main, R.id.layoutSide1, R.id.seekBarSide1, R.id.txtNumberBarSide1, 12);
		assertTrue(side1 instanceof TimedModeSide1Activity);
		assertEquals(12, Preferences.getSide1Delay(app));
		assertEquals("12", text(main.get(), R.id.txtSide1Name));

		Activity side2 = save(main, R.id.layoutSide2, R.id.seekBarSide2, R.id.txtNumberBarSide2, 7);
		assertTrue(side2 instanceof TimedModeSide2Activity);
		assertEquals(7, Preferences.getSide2Delay(app));
		assertEquals("7", text(main.get(), R.id.txtSide2Name));
		// Saving side 2 leaves the side 1 delay as it was.
		assertEquals(12, Preferences.getSide1Delay(app));
	}

	@Test
	public void zeroDelayIsNotSaved() throws Exception {
		ActivityController<TimedModeActivity> main =
				Robolectric.buildActivity(TimedModeActivity.class).setup();
		// Non-default delays are set first, so a rejected zero is visible as the old value
		// staying.
		Preferences.setSide1Delay(5, app);
		Preferences.setSide2Delay(6, app);
		save(main, R.id.layoutSide1, R.id.seekBarSide1, R.id.txtNumberBarSide1, 0);
		save(main, R.id.layoutSide2, R.id.seekBarSide2, R.id.txtNumberBarSide2, 0);
		assertEquals(5, Preferences.getSide1Delay(app));
		assertEquals(6, Preferences.getSide2Delay(app));
	}

	@Test
	public void doneClosesWithoutSaving() {
		for (Class<? extends Activity> screen : java.util.List.of(TimedModeActivity.class,
				TimedModeSide1Activity.class, TimedModeSide2Activity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			click(activity, R.id.btnDone);
			assertTrue(activity.isFinishing());
		}
		// Moving the bar to 30 and tapping Done leaves the default delay of 1.
		Activity side1 = Robolectric.buildActivity(TimedModeSide1Activity.class).setup().get();
		((SeekBar) side1.findViewById(R.id.seekBarSide1)).setProgress(30);
		click(side1, R.id.btnDone);
		assertEquals(1, Preferences.getSide1Delay(app));
	}
}
