/*
 * Tests the view settings screen, the font size picker and the flip speed screen. The view screen
 * shows the stored font size and flip speed, its speed dialog stores the picked item, and its font
 * row opens FontSizeActivity. The font bar is offset from the size it stands for. On a small
 * screen, with a range of 5 to 30 and a default of 15, the bar runs from 0 to 25 and progress 10
 * means 15. A w800dp qualifier switches the range to 15 to 60 with a default of 30.
 */
package com.jaldarix.ushistory;

import static com.jaldarix.ushistory.Ui.click;
import static com.jaldarix.ushistory.Ui.dialog;
import static com.jaldarix.ushistory.Ui.next;
import static com.jaldarix.ushistory.Ui.pick;
import static com.jaldarix.ushistory.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.SeekBar;

import com.jaldarix.ushistory.customView.CardAnimationActivity;
import com.jaldarix.ushistory.customView.FontSizeActivity;
import com.jaldarix.ushistory.customView.ViewLayout;
import com.virtualflashcards.ultrasoundlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 8 and 9: the view screen, the font size picker and the flip speed screen. */
@RunWith(RobolectricTestRunner.class)
public class ViewTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void viewShowsSettingsAndEditsThem() throws Exception {
		Preferences.setFontSize(20, app);
		Preferences.setAnimationFlipSpeed(Preferences.FAST, app);
		ViewLayout view = Robolectric.buildActivity(ViewLayout.class).setup().get();
		assertEquals("20", text(view, R.id.txtFontName));
		assertEquals("Fast", text(view, R.id.txtAnimationSpeedName));

		click(view, R.id.layoutAnimation);
		// Fast is item 1 in the speed dialog, and item 3 is Slow.
		assertEquals(1, dialog().getListView().getCheckedItemPosition());
		pick(3);
		assertEquals("Slow", Preferences.getAnimationFlipSpeed(app));
		assertEquals("Slow", text(view, R.id.txtAnimationSpeedName));

		click(view, R.id.layoutFont);
		assertTrue(next(view) instanceof FontSizeActivity);
		click(view, R.id.btnDone);
		assertTrue(view.isFinishing());
	}

	/** A small screen: range 5-30, default 15; the label follows the bar; Save and Done store. */
	@Test
	public void fontSizeSmallScreen() {
		Activity font = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
		SeekBar bar = (SeekBar) font.findViewById(R.id.seekBarFontSize);
		assertEquals("5-30", text(font, R.id.txtvalid));
		assertEquals("15", text(font, R.id.txtNumberFontSize));
		assertEquals(25, bar.getMax());
		assertEquals(10, bar.getProgress());
		// Progress 20 plus the offset of 5 gives size 25.
		bar.setProgress(20);
		assertEquals("25", text(font, R.id.txtNumberFontSize));
		click(font, R.id.btnSave);
		assertTrue(font.isFinishing());
		assertEquals(25, Preferences.getFontSize(app));

		font = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
		((SeekBar) font.findViewById(R.id.seekBarFontSize)).setProgress(0);
		click(font, R.id.btnDone);
		assertTrue(font.isFinishing());
		assertEquals(5, Preferences.getFontSize(app));
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp-mdpi")
	public void fontSizeTabletRangeAndDefault() {
		Activity font = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
		assertEquals("15-60", text(font, R.id.txtvalid));
		assertEquals("30", text(font, R.id.txtNumberFontSize));
		// On a tablet the offset is 15, so size 30 sits at progress 15.
		assertEquals(15, ((SeekBar) font.findViewById(R.id.seekBarFontSize)).getProgress());
	}

	@Test
	public void flipSpeedScreenDoneCloses() {
		Activity animation = Robolectric.buildActivity(CardAnimationActivity.class).setup().get();
		click(animation, R.id.btnDone);
		assertTrue(animation.isFinishing());
	}
}
