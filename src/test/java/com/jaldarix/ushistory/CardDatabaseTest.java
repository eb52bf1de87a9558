/*
 * Drives the card set and card tables through their static database classes with the Robolectric
 * application context. Each test expects the four sets loaded at creation and no cards. The card,
 * fronts and checked helpers build a card and turn query results into short strings, so order and
 * membership can be compared in one assertion. The tests cover set lookups and check flags, card
 * insert, update and delete, the filtered queries with the three resets, and deleting sets
 * together with their cards.
 */
package com.jaldarix.ushistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.jaldarix.ushistory.database.CardDatabaseHelper;
import com.jaldarix.ushistory.database.CardSetDatabse;
import com.jaldarix.ushistory.model.CardAsset;
import com.jaldarix.ushistory.model.CardSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11-15: the card database, through the application context as the activities use it. */
@RunWith(RobolectricTestRunner.class)
public class CardDatabaseTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Integer> sets12 = Arrays.asList(1, 2);

	/**
	 * Builds an unsaved card whose back is its front plus " back", so a read-back can check both
	 * sides. The set id is left for insertAssets to choose.
	 */
	private static CardAsset card(String front, int flag, int status, int statistics) {
		CardAsset card = new CardAsset();
		card.setCardAssetFront(front);
		card.setCardAssetBack(front + " back");
		card.setCardAssetFlag(flag);
		card.setCardAssetStatus(status);
		card.setCardAssetStatistics(statistics);
		return card;
	}

	/**
	 * Concatenates fronts in list order, so cards a then b give "ab" and an empty list gives "".
	 */
	private static String fronts(List<CardAsset> cards) {
		StringBuilder fronts = new StringBuilder();
		for (CardAsset card : cards) {
			fronts.append(card.getCardAssetFront());
		}
		return fronts.toString();
	}

	/**
	 * Lists the ids of checked sets in table order, for example sets 1, 3 and 5 checked give
	 * "135".
	 */
	private String checked() {
		StringBuilder ids = new StringBuilder();
		for (CardSet set : CardSetDatabse.getAllCardSet(app)) {
			if (set.isChecked()) ids.append(set.getCardSetId());
		}
		return ids.toString();
	}

	@Test
	public void creationLoadsOneSetPerAssetNameInOrder() {
		List<CardSet> sets = CardSetDatabse.getAllCardSet(app);
		String[] names = {"Colonial America", "The Revolution", "The Civil War", "Reconstruction"};
		assertEquals(names.length, sets.size());
		for (int i = 0; i < names.length; i++) {
			assertEquals(i + 1, sets.get(i).getCardSetId());
			assertEquals(names[i], sets.get(i).getCardSetName());
			assertFalse(sets.get(i).isChecked());
		}
		// The asset names load as sets only, so set 1 starts with 0 cards.
		assertEquals(0, CardAssetDatabase.getCardAssetCount(1, app));
	}

	@Test
	public void setJobs() {
		assertEquals("The Revolution", CardSetDatabse.getCardSetName(2, app));
		// An unknown id throws rather than returning null, while an unknown name passed to
		// getCardSetId below returns 0.
		assertThrows(RuntimeException.class, () -> CardSetDatabse.getCardSetName(99, app));
		// getCardSetId uses a database the caller opens and must close.
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(app);
		assertEquals(3, CardSetDatabse.getCardSetId("The Civil War", app, db));
		assertEquals(0, CardSetDatabse.getCardSetId("Nowhere", app, db));
		db.close();

		CardSet added = new CardSet();
		added.setCardSetName("Gilded Age");
		// A new set takes the next id after the four loaded sets.
		assertEquals(5, CardSetDatabse.addCardSet(added, app));
		assertEquals("Gilded Age", CardSetDatabse.getAllCardSet(app).get(4).getCardSetName());

		CardSetDatabse.updateCardSetCheckFlag(new ArrayList<>(Arrays.asList(1, 3)), app);
		// A second call adds to the flags already set rather than replacing them: {1,3} and then
		// {5} give "135".
		CardSetDatabse.updateCardSetCheckFlag(new ArrayList<>(Arrays.asList(5)), app);
		assertEquals("135", checked());
		CardSetDatabse.resetCardSetFlag(app);
		assertEquals("", checked());
	}

	@Test
	public void cardJobs() {
		// insertAssets returns the set the card went into. With source id 0, that is the given set
		// 2.
		assertEquals(2, CardAssetDatabase.insertAssets(0, 2, card("a", 2, 1, 1), app));
		// a source asset id puts the new card in that asset's set, whatever set is given
		assertEquals(2, CardAssetDatabase.insertAssets(1, 4, card("b", 2, 1, 1), app));
		// A source asset id with no card behind it throws.
		assertThrows(RuntimeException.class, () -> CardAssetDatabase.insertAssets(99, 4, card("c", 2, 1, 1), app));
		CardAsset b = CardAssetDatabase.getAssetWithAssetId(2, app);
		assertEquals("b", b.getCardAssetFront());
		assertEquals("b back", b.getCardAssetBack());
		assertEquals(2, b.getCardSetId());
		assertEquals(2, CardAssetDatabase.getCardAssetCount(2, app));
		assertEquals(0, CardAssetDatabase.getCardAssetCount(4, app));

		CardAsset changed = card("b2", 2, 1, 1);
		changed.setCardSetId(3);
		// The front changes but the set stays 2, even though the card asks for set 3.
		CardAssetDatabase.updateAssets(2, changed, app);
		b = CardAssetDatabase.getAssetWithAssetId(2, app);
		assertEquals("b2", b.getCardAssetFront());
		assertEquals(2, b.getCardSetId());
		assertThrows(RuntimeException.class, () -> CardAssetDatabase.updateAssets(99, changed, app));

		// Only card 1 changes. Card 2 keeps the flag 2 it was inserted with, which reads back as
		// FLAG_NOTSET.
		CardAssetDatabase.updateFlag(CardAssetDatabase.CARD_ASSET_FLAG, 1, CardAsset.FLAG_SET, app);
		assertEquals(CardAsset.FLAG_SET, CardAssetDatabase.getAssetWithAssetId(1, app).getCardAssetFlag());
		assertEquals(CardAsset.FLAG_NOTSET, CardAssetDatabase.getAssetWithAssetId(2, app).getCardAssetFlag());
		CardAssetDatabase.updateAssetToCorrect(1, app);
		CardAssetDatabase.updateAssetToMissed(2, app);
		assertEquals(CardAsset.STATASTICS_CORRECT, CardAssetDatabase.getAssetWithAssetId(1, app).getCardAssetStatistics());
		assertEquals(CardAsset.STATASTICS_MISSED, CardAssetDatabase.getAssetWithAssetId(2, app).getCardAssetStatistics());

		CardAssetDatabase.deleteAssets(2, app);
		assertEquals(1, CardAssetDatabase.getCardAssetCount(2, app));
		assertThrows(RuntimeException.class, () -> CardAssetDatabase.getAssetWithAssetId(2, app));
	}

	@Test
	public void queriesFollowStatusFlagAndStatisticsAndTheResets() {
		// Fixture: a is set 2 with flag 1, status 1 and statistics 1; b is set 1 with statistics
		// 2; c is set 1 with status 2 and statistics 3; d is set 3 and falls outside sets12.
		CardAssetDatabase.insertAssets(0, 2, card("a", 1, 1, 1), app);
		CardAssetDatabase.insertAssets(0, 1, card("b", 2, 1, 2), app);
		CardAssetDatabase.insertAssets(0, 1, card("c", 1, 2, 3), app);
		CardAssetDatabase.insertAssets(0, 3, card("d", 1, 1, 1), app);

		// c, with status 2, drops out of the set, flag, new and missed queries, while
		// getAllCardAsset keeps it. Flag 1 counts as flagged, and statistics 1 and 2 count as new
		// and correct.
		assertEquals("ba", fronts(CardAssetDatabase.getCardAssetForCardSet(app, sets12)));
		assertEquals("a", fronts(CardAssetDatabase.getCardAssetForFlagSet(app, sets12)));
		assertEquals("a", fronts(CardAssetDatabase.getCardAssetForStaticsNew(app, sets12)));
		assertEquals("b", fronts(CardAssetDatabase.getCardAssetForStaticsCorrect(app, sets12)));
		assertEquals("", fronts(CardAssetDatabase.getCardAssetForStaticsMissed(app, sets12)));
		assertEquals("bca", fronts(CardAssetDatabase.getAllCardAsset(app, sets12)));

		// After resetStatus, c appears in the set query and, with statistics 3, in the missed
		// query.
		CardAssetDatabase.resetStatus(app);
		assertEquals("bca", fronts(CardAssetDatabase.getCardAssetForCardSet(app, sets12)));
		assertEquals("c", fronts(CardAssetDatabase.getCardAssetForStaticsMissed(app, sets12)));
		CardAssetDatabase.resetFlag(app);
		// Sets 1 to 3 are queried here so that d's flag is cleared too.
		assertEquals("", fronts(CardAssetDatabase.getCardAssetForFlagSet(app, Arrays.asList(1, 2, 3))));
		CardAssetDatabase.resetStatistics(app);
		assertEquals("bca", fronts(CardAssetDatabase.getCardAssetForStaticsNew(app, sets12)));
	}

	@Test
	public void deleteCardSetsRemovesSetsWithTheirCards() {
		CardAssetDatabase.insertAssets(0, 1, card("a", 2, 1, 1), app);
		CardAssetDatabase.insertAssets(0, 2, card("b", 2, 1, 1), app);
		CardAssetDatabase.insertAssets(0, 3, card("c", 2, 1, 1), app);
		// Deleting sets 1 and 3 removes cards a and c with them and leaves set 2 with card b.
		CardAssetDatabase.deleteCardSets(new ArrayList<>(Arrays.asList(1, 3)), app);

		List<CardSet> sets = CardSetDatabse.getAllCardSet(app);
		assertEquals(2, sets.size());
		assertEquals("The Revolution", sets.get(0).getCardSetName());
		assertEquals("b", fronts(CardAssetDatabase.getAllCardAsset(app, Arrays.asList(1, 2, 3))));
	}
}
