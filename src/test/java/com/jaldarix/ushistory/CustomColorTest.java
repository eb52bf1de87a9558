/*
 * Drives the custom colors screen and its two editors under Robolectric. It checks that each
 * editor opens on the stored color, that Save stores the new color and that the screen's swatch
 * shows it after a pause and resume, and that Done stores nothing. saveFromEditor carries one row
 * through the whole open, edit, save and return path. The test runs it for text and then
 * background, so the second run also shows that the first save left the background alone. The
 * stored defaults are 0xFF010000 for text and 0xFFFFFEFE for background.
 */
package com.jaldarix.ushistory;

import static com.jaldarix.ushistory.Ui.click;
import static com.jaldarix.ushistory.Ui.color;
import static com.jaldarix.ushistory.Ui.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.SeekBar;

import com.jaldarix.ushistory.customColor.CustomBackgroundColor;
import com.jaldarix.ushistory.customColor.CustomTextColor;
import com.virtualflashcards.ultrasoundlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 3: the custom colors screen and its two editors. */
@RunWith(RobolectricTestRunner.class)
public class CustomColorTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setProgress fires the editor's change listener, so the swatch updates as it would when
	 * dragged.
	 */
	private static void setBars(Activity editor, int red, int green, int blue) {
		((SeekBar) editor.findViewById(R.id.seekBarRed)).setProgress(red);
		((SeekBar) editor.findViewById(R.id.seekBarGreen)).setProgress(green);
		((SeekBar) editor.findViewById(R.id.seekBarBlue)).setProgress(blue);
	}

	/** Opens the row's editor, checks it starts on the stored color, saves a new one, returns. */
	private void saveFromEditor(ActivityController<CustomColorActivity> screen, int row,
			Class<?> editorClass, int swatch, int stored) throws Exception {
		// The row click only records a started intent, so next builds the editor from that intent.
		click(screen.get(), row);
		Activity editor = next(screen.get());
		assertEquals(editorClass, editor.getClass());
		// The stored color must reach both the swatch and the bars. Red stands in for the three
		// channels.
		assertEquals(stored, color(editor, R.id.viewColor));
		assertEquals(Color.red(stored), ((SeekBar) editor.findViewById(R.id.seekBarRed)).getProgress());
		setBars(editor, 10, 20, 30);
		// The swatch follows the bars before anything is saved.
		assertEquals(Color.rgb(10, 20, 30), color(editor, R.id.viewColor));
		click(editor, R.id.btnSave);
		assertTrue(editor.isFinishing());
		// Stands in for coming back from the editor. The screen's swatch must then show the saved
		// color.
		screen.pause().resume();
		assertEquals(Color.rgb(10, 20, 30), color(screen.get(), swatch));
	}

	@Test
	public void editorsSaveColorsThatSwatchesShowOnReturn() throws Exception {
		ActivityController<CustomColorActivity> screen =
				Robolectric.buildActivity(CustomColorActivity.class).setup();
		assertEquals(0xFF010000, color(screen.get(), R.id.viewTextColor));
		assertEquals(0xFFFFFEFE, color(screen.get(), R.id.viewBackgroundColor));

		saveFromEditor(screen, R.id.layoutTextColor, CustomTextColor.class, R.id.viewTextColor, 0xFF010000);
		// Save also writes the back text color, and the background color is still the default.
		assertEquals(Color.rgb(10, 20, 30), Preferences.getCustomTextColorBack(app));
		assertEquals(0xFFFFFEFE, Preferences.getCustomBackgroundColorFront(app));

		saveFromEditor(screen, R.id.layoutBackgroundColor, CustomBackgroundColor.class,
				R.id.viewBackgroundColor, 0xFFFFFEFE);
		// The background editor also writes the back side.
		assertEquals(Color.rgb(10, 20, 30), Preferences.getCustomBackgroundColorBack(app));
	}

	@Test
	public void doneLeavesStoredColorUnchanged() {
		// The same check runs for both editors. Each moves its bars and then taps Done.
		for (Class<? extends CustomTextColor> kind : java.util.List.of(CustomTextColor.class,
				CustomBackgroundColor.class)) {
			Activity editor = Robolectric.buildActivity(kind).setup().get();
			setBars(editor, 200, 100, 50);
			click(editor, R.id.btnDone);
			assertTrue(editor.isFinishing());
		}
		// Neither Done touched the stored defaults.
		assertEquals(0xFF010000, Preferences.getCustomTextColorFront(app));
		assertEquals(0xFFFFFEFE, Preferences.getCustomBackgroundColorFront(app));
	}

	@Test
	public void doneCloses() {
		Activity screen = Robolectric.buildActivity(CustomColorActivity.class).setup().get();
		click(screen, R.id.btnDone);
		assertTrue(screen.isFinishing());
	}
}
