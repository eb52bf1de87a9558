/*
 * Inserts one card that is flagged, inactive and missed, then taps the marking screen's three
 * reset rows. Each row must show its own notice. Afterwards the card, read back as id 1 because it
 * is the only card, must be new, active and unflagged. Done must close the screen.
 */
package com.jaldarix.ushistory;

import static com.jaldarix.ushistory.Ui.click;
import static com.jaldarix.ushistory.Ui.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.jaldarix.ushistory.model.CardAsset;
import com.virtualflashcards.ultrasoundlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the three resets of the card database, each with its notice. */
@RunWith(RobolectricTestRunner.class)
public class MarkingAnswerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void resetsChangeCardsAndShowNotice() {
		CardAsset card = new CardAsset();
		card.setCardAssetBack("back");
		card.setCardAssetFlag(CardAsset.FLAG_SET);
		card.setCardAssetStatus(CardAsset.STATUS_INACTIVE);
		card.setCardAssetStatistics(CardAsset.STATASTICS_MISSED);
		CardAssetDatabase.insertAssets(0, 1, card, app);
		MarkingAnswerActivity screen = Robolectric.buildActivity(MarkingAnswerActivity.class).setup().get();

		// Each message is read right after its click, because dialog returns only the latest
		// dialog shown.
		click(screen, R.id.LayoutResetStatistics);
		assertEquals("Statistics reset", shadowOf(dialog()).getMessage().toString());
		click(screen, R.id.LayoutResetActive);
		assertEquals("'Don't show me' cards reset", shadowOf(dialog()).getMessage().toString());
		click(screen, R.id.LayoutResetFlag);
		assertEquals("Flagged cards reset", shadowOf(dialog()).getMessage().toString());

		card = CardAssetDatabase.getAssetWithAssetId(1, app);
		assertEquals(CardAsset.STATASTICS_NEW, card.getCardAssetStatistics());
		assertEquals(CardAsset.STATUS_ACTIVE, card.getCardAssetStatus());
		assertEquals(CardAsset.FLAG_NOTSET, card.getCardAssetFlag());

		click(screen, R.id.btnDone);
		assertTrue(screen.isFinishing());
	}
}
