/*
 * Exercises the options screen row by row: the card color and play option list dialogs, the front
 * side and timed mode toggles, the reset row and Done. Each test opens a fresh screen, acts
 * through the Ui helpers, then reads Preferences and the screen's labels to see what was stored
 * and shown. The defaults the tests assume are Black on White, Ordered, front side on and timed
 * mode off.
 */
package com.jaldarix.ushistory;

import static com.jaldarix.ushistory.Ui.click;
import static com.jaldarix.ushistory.Ui.dialog;
import static com.jaldarix.ushistory.Ui.next;
import static com.jaldarix.ushistory.Ui.pick;
import static com.jaldarix.ushistory.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ToggleButton;

import com.jaldarix.ushistory.timedmode.TimedModeActivity;
import com.virtualflashcards.ultrasoundlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 2, 4, 5, 6 and 10: the options screen. */
@RunWith(RobolectricTestRunner.class)
public class GlobalOptionsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private GlobalOptionsActivity open() {
		return Robolectric.buildActivity(GlobalOptionsActivity.class).setup().get();
	}

	/**
	 * A color preset must write the same text color to front and back, and the same background
	 * color to front and back.
	 */
	private void assertColors(int text, int background) {
		assertEquals(text, Preferences.getCustomTextColorFront(app));
		assertEquals(text, Preferences.getCustomTextColorBack(app));
		assertEquals(background, Preferences.getCustomBackgroundColorFront(app));
		assertEquals(background, Preferences.getCustomBackgroundColorBack(app));
	}

	@Test
	public void colorPresetsWriteAllFourColorsAndCustomOpensEditor() throws Exception {
		GlobalOptionsActivity options = open();
		click(options, R.id.layoutColor);
		// The dialog checks the item of the stored color, and Black on White is item 0.
		assertEquals(0, dialog().getListView().getCheckedItemPosition());
		pick(1);
		assertEquals("White on Black", Preferences.getCardColor(app));
		assertEquals("White on Black", text(options, R.id.txtColorName));
		// White on Black swaps the defaults, giving text 0xFFFFFEFE on background 0xFF010000. A
		// preset starts no other screen.
		assertColors(0xFFFFFEFE, 0xFF010000);
		assertNull(shadowOf(options).getNextStartedActivity());

		click(options, R.id.layoutColor);
		assertEquals(1, dialog().getListView().getCheckedItemPosition());
		pick(0);
		assertEquals("Black on White", Preferences.getCardColor(app));
		assertColors(0xFF010000, 0xFFFFFEFE);

		// A custom color stored beforehand must survive picking Custom. Custom then opens the
		// custom colors screen and closes the dialog.
		Preferences.setCustomTextColorFront(0xFF123456, app);
		click(options, R.id.layoutColor);
		pick(2);
		assertEquals("Custom", Preferences.getCardColor(app));
		assertEquals(0xFF123456, Preferences.getCustomTextColorFront(app));
		assertTrue(next(options) instanceof CustomColorActivity);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void storedCustomColorChecksCustomItem() {
		// A stored "Custom" maps to item 2.
		Preferences.setCardColor("Custom", app);
		click(open(), R.id.layoutColor);
		assertEquals(2, dialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void playOptionsSavedAndLabelReread() {
		GlobalOptionsActivity options = open();
		click(options, R.id.layoutPlayOptions);
		assertEquals(0, dialog().getListView().getCheckedItemPosition());
		pick(1);
		assertEquals("Random", Preferences.getPlayOptions(app));
		assertEquals("Random", text(options, R.id.txtPlayOptionsName));
	}

	@Test
	public void frontSideToggleSavesOnAndOff() {
		GlobalOptionsActivity options = open();
		assertTrue(((ToggleButton) options.findViewById(R.id.btnFrontSide)).isChecked());
		click(options, R.id.btnFrontSide);
		// Each tap flips the stored value between "OFF" and "ON".
		assertEquals("OFF", Preferences.getFrontSideFirst(app));
		click(options, R.id.btnFrontSide);
		assertEquals("ON", Preferences.getFrontSideFirst(app));
	}

	@Test
	public void timedModeOnOpensItsScreenAndOffDoesNot() throws Exception {
		GlobalOptionsActivity options = open();
		click(options, R.id.btnTimedMode);
		// Turning timed mode on stores 1 and opens its screen. Turning it off stores 2 and opens
		// nothing.
		assertEquals(1, Preferences.getTimedMode(app));
		assertTrue(next(options) instanceof TimedModeActivity);
		click(options, R.id.btnTimedMode);
		assertEquals(2, Preferences.getTimedMode(app));
		assertNull(shadowOf(options).getNextStartedActivity());
	}

	@Test
	public void resetClearsSettingsAndRedrawsDefaults() {
		// Non-default values are stored first, so the reset has something to undo.
		Preferences.setCardColor(Preferences.CARD_COLOR_WHITE_BLACK, app);
		Preferences.setPlayOptions(Preferences.RANDOM, app);
		Preferences.setFrontSideFirst(Preferences.FRONTSIDEFIRSTOFF, app);
		Preferences.setTimedMode(Preferences.TIMEEDMODEON, app);
		Preferences.setFontSize(22, app);
		GlobalOptionsActivity options = open();
		click(options, R.id.layoutGlobal);

		assertEquals("Black on White", Preferences.getCardColor(app));
		assertEquals("Ordered", Preferences.getPlayOptions(app));
		assertEquals(2, Preferences.getTimedMode(app));
		// Font size also returns to 15, although this screen shows no font size.
		assertEquals(15, Preferences.getFontSize(app));
		assertEquals("Black on White", text(options, R.id.txtColorName));
		assertEquals("Ordered", text(options, R.id.txtPlayOptionsName));
		assertTrue(((ToggleButton) options.findViewById(R.id.btnFrontSide)).isChecked());
		assertFalse(((ToggleButton) options.findViewById(R.id.btnTimedMode)).isChecked());
		// The reset ends with a "Successful" notice and starts no screen.
		assertEquals("Successful", shadowOf(dialog()).getMessage().toString());
		assertNull(shadowOf(options).getNextStartedActivity());
	}

	@Test
	public void doneCloses() {
		GlobalOptionsActivity options = open();
		click(options, R.id.btnDone);
		assertTrue(options.isFinishing());
	}
}
