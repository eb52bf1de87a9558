/*
 * Provides static data access for the CardAsset table: its schema, reads that turn rows into
 * CardAsset objects, and writes for card content, flag, status and statistics. Each method that
 * touches the database opens its own handle through CardDatabaseHelper and closes it before
 * returning, so no state is kept between calls. Queries over several card sets build a cardSetId
 * IN (?,?,...) clause with one bound argument per id, and every list read sorts by card set id.
 * The filtered reads all go through getCardAssets, which adds the active-status test and an
 * optional extra condition.
 */
package com.jaldarix.ushistory.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaldarix.ushistory.model.CardAsset;

import java.util.ArrayList;
import java.util.List;

public class CardAssetDatabase {
	/**
	 * These table and column names are used both in the create statement and in every query below,
	 * so renaming one also changes the stored schema.
	 */
	public static final String CARD_ASSET_TABLE = "CardAsset";
	public static final String CARD_ASSET_ID = "cardAssetId";
	public static final String CARD_SET_ID = "cardSetId";
	public static final String CARD_ASSET_FRONT = "cardAssetFront";
	public static final String CARD_ASSET_BACK = "cardAssetBack";
	public static final String CARD_ASSET_IMAGE1 = "cardAssetImage1";
	public static final String CARD_ASSET_IMAGE2 = "cardAssetImage2";
	public static final String CARD_ASSET_FLAG = "cardAssetFlag";
	public static final String CARD_ASSET_STATUS = "cardAssetStatus";
	public static final String CARD_ASSET_STATISTICS = "cardAssetStatistics";

	/**
	 * SQLite assigns the card id on insert. Only the back text is required, so an insert with a
	 * null back is rejected while every other column may be null.
	 */
	public static final String CARD_ASSET_CREATE_SQL = "create table " 
			+ CARD_ASSET_TABLE + "(" 
			+ CARD_ASSET_ID		+ " integer primary key autoincrement," 
			+ CARD_SET_ID		+ " integer," 
			+ CARD_ASSET_FRONT	+ " text," 
			+ CARD_ASSET_BACK	+ " text not null," 
			+ CARD_ASSET_IMAGE1	+ " text," 
			+ CARD_ASSET_IMAGE2	+ " text," 
			+ CARD_ASSET_FLAG	+ " integer," 
			+ CARD_ASSET_STATUS	+ " integer," 
			+ CARD_ASSET_STATISTICS	+ " integer" 
			+ ");";

	/**
	 * Returns cards of the given sets whatever their status, flag or statistics, ordered by card
	 * set id. Example: ids [3, 7] give the selection cardSetId IN (?,?) with the arguments {"3",
	 * "7"}.
	 */
	public static List<CardAsset> getAllCardAsset(Context context, List<Integer> cardSetIds) {
		List<CardAsset> cardAssetList = new ArrayList<CardAsset>();
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);

		String[] selectionArgs = new String[cardSetIds.size()];
		String selection = CARD_SET_ID + " IN (";
		for (int i=0; i<cardSetIds.size(); i++) {
			selectionArgs[i] = cardSetIds.get(i).toString();
			// The ids go in as bound arguments; a comma follows every placeholder except the last.
			selection += "?";

			if (i != cardSetIds.size()-1)
				selection += ",";
		}
		selection += ")";

		Cursor cursor = db.query(CARD_ASSET_TABLE, new String[]{
				CARD_SET_ID, CARD_ASSET_ID, CARD_ASSET_FRONT, CARD_ASSET_BACK,
				CARD_ASSET_IMAGE1, CARD_ASSET_IMAGE2, CARD_ASSET_FLAG,
				CARD_ASSET_STATUS, CARD_ASSET_STATISTICS}, 
				selection, selectionArgs, null, null, CARD_SET_ID);

		// Columns are looked up by name, so the order of the projection above does not affect this
		// mapping.
		while(cursor.moveToNext()) {
			CardAsset cardAsset = new CardAsset();
			cardAsset.setCardSetId(cursor.getInt(cursor.getColumnIndex(CARD_SET_ID)));
			cardAsset.setCardAssetId(cursor.getInt(cursor.getColumnIndex(CARD_ASSET_ID)));
			cardAsset.setCardAssetFront(cursor.getString(cursor.getColumnIndex(CARD_ASSET_FRONT)));
			cardAsset.setCardAssetBack(cursor.getString(cursor.getColumnIndex(CARD_ASSET_BACK)));
			cardAsset.setCardAssetImage1(cursor.getString(cursor.getColumnIndex(CARD_ASSET_IMAGE1)));
			cardAsset.setCardAssetImage2(cursor.getString(cursor.getColumnIndex(CARD_ASSET_IMAGE2)));
			cardAsset.setCardAssetFlag(cursor.getInt((cursor.getColumnIndex(CARD_ASSET_FLAG))));
			cardAsset.setCardAssetStatus(cursor.getInt((cursor.getColumnIndex(CARD_ASSET_STATUS))));
			cardAsset.setCardAssetStatistics(cursor.getInt((cursor.getColumnIndex(CARD_ASSET_STATISTICS))));
			cardAssetList.add(cardAsset);
		}

		cursor.close();
		// The database is closed after the cursor, once every row has already been copied into the
		// list.
		db.close();
		return cardAssetList;
	}

	// only cards with status 1, optionally narrowed by an extra condition
	private static List<CardAsset> getCardAssets(Context context, List<Integer> cardSetIds, String whereClause) {
		List<CardAsset> cardAssetList = new ArrayList<CardAsset>();
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);

		String[] selectionArgs = new String[cardSetIds.size()];
		String selection = CARD_SET_ID + " IN (";
		for (int i=0; i<cardSetIds.size(); i++) {
			selectionArgs[i] = cardSetIds.get(i).toString();
			selection += "?";

			if (i != cardSetIds.size()-1)
				selection += ",";
		}
		selection += ")";

		// The final clause is the IN list, then the active-status test, then the caller's
		// condition if there is one, joined with AND. Example for one set and the flag wrapper:
		// cardSetId IN (?) AND cardAssetStatus= the STATUS_ACTIVE value AND cardAssetFlag= the
		// FLAG_SET value.
		whereClause = selection + " AND " + CARD_ASSET_STATUS + "=" + CardAsset.STATUS_ACTIVE + (whereClause == null ? "" : (" AND " + whereClause));
		Cursor cursor = db.query(CARD_ASSET_TABLE, new String[]{
				CARD_SET_ID, CARD_ASSET_ID, CARD_ASSET_FRONT, CARD_ASSET_BACK,
				CARD_ASSET_IMAGE1, CARD_ASSET_IMAGE2, CARD_ASSET_FLAG,
				CARD_ASSET_STATUS, CARD_ASSET_STATISTICS}, 
				whereClause, selectionArgs, null, null, CARD_SET_ID);

		while(cursor.moveToNext()) {
			CardAsset cardAsset = new CardAsset();
			cardAsset.setCardSetId(cursor.getInt(cursor.getColumnIndex(CARD_SET_ID)));
			cardAsset.setCardAssetId(cursor.getInt(cursor.getColumnIndex(CARD_ASSET_ID)));
			cardAsset.setCardAssetFront(cursor.getString(cursor.getColumnIndex(CARD_ASSET_FRONT)));
			cardAsset.setCardAssetBack(cursor.getString(cursor.getColumnIndex(CARD_ASSET_BACK)));
			cardAsset.setCardAssetImage1(cursor.getString(cursor.getColumnIndex(CARD_ASSET_IMAGE1)));
			cardAsset.setCardAssetImage2(cursor.getString(cursor.getColumnIndex(CARD_ASSET_IMAGE2)));
			cardAsset.setCardAssetFlag(cursor.getInt((cursor.getColumnIndex(CARD_ASSET_FLAG))));
			cardAsset.setCardAssetStatus(cursor.getInt((cursor.getColumnIndex(CARD_ASSET_STATUS))));
			cardAsset.setCardAssetStatistics(cursor.getInt((cursor.getColumnIndex(CARD_ASSET_STATISTICS))));
			cardAssetList.add(cardAsset);
		}

		cursor.close();
		db.close();
		return cardAssetList;
	}

	/**
	 * Returns the active cards of the given sets with no further filter.
	 */
	public static List<CardAsset> getCardAssetForCardSet(Context context, List<Integer> cardSetIds) {
		return CardAssetDatabase.getCardAssets(context, cardSetIds, null);
	}

	/**
	 * Each wrapper from here narrows the active cards by one fixed value of the flag or statistics
	 * column, taken as a constant from CardAsset.
	 */
	public static List<CardAsset> getCardAssetForFlagSet(Context context, List<Integer> cardSetIds) {
		return CardAssetDatabase.getCardAssets(context, cardSetIds, CARD_ASSET_FLAG + "= " + CardAsset.FLAG_SET);
	}

	public static List<CardAsset> getCardAssetForStaticsNew(Context context, List<Integer> cardSetIds) {
		return CardAssetDatabase.getCardAssets(context, cardSetIds, CARD_ASSET_STATISTICS + "= " + CardAsset.STATASTICS_NEW);
	}

	public static List<CardAsset> getCardAssetForStaticsCorrect(Context context, List<Integer> cardSetIds) {
		return CardAssetDatabase.getCardAssets(context, cardSetIds, CARD_ASSET_STATISTICS + "= " + CardAsset.STATASTICS_CORRECT);
	}

	public static List<CardAsset> getCardAssetForStaticsMissed(Context context, List<Integer> cardSetIds) {
		return CardAssetDatabase.getCardAssets(context, cardSetIds, CARD_ASSET_STATISTICS + "= " + CardAsset.STATASTICS_MISSED);
	}

	/**
	 * Counts every card row of one set regardless of status, so the count can exceed the size of
	 * getCardAssetForCardSet for the same set. count(*) always yields one row, so moveToFirst
	 * always lands on it.
	 */
	public static int getCardAssetCount(int cardSetId, Context context){
		int totalCards = 0;
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		String query = "SELECT count(*) FROM " + CardAssetDatabase.CARD_ASSET_TABLE + " WHERE " + CardAssetDatabase.CARD_SET_ID + " =?";
		Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(cardSetId)});
		cursor.moveToFirst();
		try {
			totalCards = cursor.getInt(0);
		}
		finally {
			cursor.close();
			db.close();
		}
		return totalCards;
	}
	
	/**
	 * attribute is used unchanged as the column to write, so any column of this table can be set
	 * to the given int. An id with no row updates nothing.
	 */
	public static void updateFlag(String attribute, int cardAssetId, int flag, Context context) {
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		ContentValues values = new ContentValues();
		values.put(attribute, flag);
		db.update(CARD_ASSET_TABLE, values, CARD_ASSET_ID + "= " + cardAssetId, null);
		db.close();
	}

	// an existing asset id overrides the given card set id with that asset's set
	public static int insertAssets(int cardAssetId, int cardSetId, CardAsset cardAsset, Context context){
		SQLiteDatabase db = CardDatabaseHelper.getWritableDatabase(context);

		// 0 means no source asset. An id with no matching row leaves the cursor empty, and
		// getInt(0) then throws, after closing the cursor and the database.
		if(cardAssetId != 0){
			Cursor cursor = db.rawQuery("SELECT " + CardAssetDatabase.CARD_SET_ID + " FROM " + CardAssetDatabase.CARD_ASSET_TABLE + " WHERE " + CardAssetDatabase.CARD_ASSET_ID + " =?",new String[]{String.valueOf(cardAssetId)});
			cursor.moveToFirst();
			try {
				cardSetId = cursor.getInt(0);
			}
			catch (RuntimeException e) {
				db.close();
				throw e;
			}
			finally {
				cursor.close();
			}
		}

		// The id column is left out so SQLite assigns the next id. The new card goes into
		// cardSetId as resolved above, and that same value is returned.
		ContentValues values = new ContentValues();
		values.put(CardAssetDatabase.CARD_SET_ID, cardSetId);
		values.put(CardAssetDatabase.CARD_ASSET_FRONT,	cardAsset.getCardAssetFront());
		values.put(CardAssetDatabase.CARD_ASSET_BACK, 	cardAsset.getCardAssetBack());
		values.put(CardAssetDatabase.CARD_ASSET_FLAG, 	cardAsset.getCardAssetFlag());
		values.put(CardAssetDatabase.CARD_ASSET_STATUS, cardAsset.getCardAssetStatus());
		values.put(CardAssetDatabase.CARD_ASSET_STATISTICS, cardAsset.getCardAssetStatistics());
		values.put(CardAssetDatabase.CARD_ASSET_IMAGE1,	cardAsset.getCardAssetImage1());
		values.put(CardAssetDatabase.CARD_ASSET_IMAGE2,	cardAsset.getCardAssetImage2());
		db.insert(CardAssetDatabase.CARD_ASSET_TABLE, null, values);
		db.close();

		return cardSetId;
	}

	public static void updateAssets(int cardAssetId, CardAsset cardAsset, Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);

		Cursor cursor = db.rawQuery("SELECT " + CardAssetDatabase.CARD_SET_ID + " FROM " + CardAssetDatabase.CARD_ASSET_TABLE + " WHERE " + CardAssetDatabase.CARD_ASSET_ID + " =?",new String[]{String.valueOf(cardAssetId)});
		cursor.moveToFirst();
		// Throws if no row has this id, after closing the cursor and the database. The set id is
		// read back and written unchanged, so this update never moves a card to another set.
		int cardSetId;
		try {
			cardSetId = cursor.getInt(0);
		}
		catch (RuntimeException e) {
			db.close();
			throw e;
		}
		finally {
			cursor.close();
		}
		// Every content column is overwritten from cardAsset, including flag, status and
		// statistics, so each is written as whatever the object holds.
		ContentValues values = new ContentValues();
		values.put(CardAssetDatabase.CARD_SET_ID, cardSetId);
		values.put(CardAssetDatabase.CARD_ASSET_FRONT,	cardAsset.getCardAssetFront());
		values.put(CardAssetDatabase.CARD_ASSET_BACK, 	cardAsset.getCardAssetBack());
		values.put(CardAssetDatabase.CARD_ASSET_FLAG, 	cardAsset.getCardAssetFlag());
		values.put(CardAssetDatabase.CARD_ASSET_STATUS, cardAsset.getCardAssetStatus());
		values.put(CardAssetDatabase.CARD_ASSET_STATISTICS, cardAsset.getCardAssetStatistics());
		values.put(CardAssetDatabase.CARD_ASSET_IMAGE1,	cardAsset.getCardAssetImage1());
		values.put(CardAssetDatabase.CARD_ASSET_IMAGE2,	cardAsset.getCardAssetImage2());
		// Rows are matched only by the cardAssetId argument; the id stored inside cardAsset is not
		// used here.
		db.update(CardAssetDatabase.CARD_ASSET_TABLE, values, CardAssetDatabase.CARD_ASSET_ID + "= " + cardAssetId, null);
		db.close();
	}

	/**
	 * Marks one card's statistics as correct and leaves flag and status untouched;
	 * updateAssetToMissed does the same with the missed value.
	 */
	public static void updateAssetToCorrect(int cardAssetId, Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		ContentValues values = new ContentValues();
		values.put(CARD_ASSET_STATISTICS, CardAsset.STATASTICS_CORRECT);
		// An id with no row updates nothing and raises no error.
		db.update(CARD_ASSET_TABLE, values, CardAssetDatabase.CARD_ASSET_ID + "= " + cardAssetId, null);
		db.close();
	}

	public static void updateAssetToMissed(int cardAssetId, Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		ContentValues values = new ContentValues();
		values.put(CARD_ASSET_STATISTICS, CardAsset.STATASTICS_MISSED);
		db.update(CARD_ASSET_TABLE, values, CardAssetDatabase.CARD_ASSET_ID + "= " + cardAssetId, null);
		db.close();
	}

	/**
	 * Returns a new CardAsset filled from the one matching row. With no matching row the cursor is
	 * empty, so the first getInt throws, and the finally block still closes the cursor and the
	 * database.
	 */
	public static CardAsset getAssetWithAssetId(int cardAssetId, Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		CardAsset cardAsset = new CardAsset();

		String query = "SELECT * FROM " + CardAssetDatabase.CARD_ASSET_TABLE + " WHERE " + CardAssetDatabase.CARD_ASSET_ID + " =?";
		Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(cardAssetId)});
		cursor.moveToFirst();
		try {
			cardAsset.setCardSetId(	cursor.getInt(	cursor.getColumnIndex(CARD_SET_ID)));
			cardAsset.setCardAssetId(cursor.getInt( cursor.getColumnIndex(CARD_ASSET_ID)));
			cardAsset.setCardAssetFront(cursor.getString(cursor.getColumnIndex(CARD_ASSET_FRONT)));
			cardAsset.setCardAssetBack(	cursor.getString(cursor.getColumnIndex(CARD_ASSET_BACK)));
			cardAsset.setCardAssetImage1(cursor.getString(cursor.getColumnIndex(CARD_ASSET_IMAGE1)));
			cardAsset.setCardAssetImage2(cursor.getString(cursor.getColumnIndex(CARD_ASSET_IMAGE2)));
			cardAsset.setCardAssetFlag(	cursor.getInt((cursor.getColumnIndex(CARD_ASSET_FLAG))));
			cardAsset.setCardAssetStatus(cursor.getInt((cursor.getColumnIndex(CARD_ASSET_STATUS))));
			cardAsset.setCardAssetStatistics(cursor.getInt((cursor.getColumnIndex(CARD_ASSET_STATISTICS))));

		}
		finally {
			cursor.close();
			db.close();
		}
		return cardAsset;
	}

	/**
	 * Removes one card by id; an id with no row deletes nothing.
	 */
	public static void deleteAssets(int cardAssetId, Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		db.delete(CardAssetDatabase.CARD_ASSET_TABLE, CardAssetDatabase.CARD_ASSET_ID + " =?",new String[]{String.valueOf(cardAssetId)});
		db.close();
	}

	// removes the sets together with all their cards
	public static void deleteCardSets(ArrayList<Integer> cardSetId, Context context) {
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		String[] selectionArgs = new String[cardSetId.size()];
		String selection = CARD_SET_ID + " IN (";
		for (int i=0; i<cardSetId.size(); i++) {
			selectionArgs[i] = cardSetId.get(i).toString();
			selection += "?";

			if (i != cardSetId.size()-1)
				selection += ",";
		}
		selection += ")";
		// The cards are deleted first, then the sets. Both deletes use the same IN clause and
		// arguments, so the set table must also have a column named cardSetId.
		db.delete(CardAssetDatabase.CARD_ASSET_TABLE, selection, selectionArgs);
		db.delete(CardSetDatabse.CARD_SET_TABLE, selection, selectionArgs);
		db.close();
	}

	/**
	 * Each reset below updates every row of the table, because a null where clause matches all
	 * rows. This one makes every card active again across all sets.
	 */
	public static void resetStatus(Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		ContentValues values = new ContentValues();
		values.put(CARD_ASSET_STATUS, CardAsset.STATUS_ACTIVE);
		db.update(CARD_ASSET_TABLE, values, null, null);
		db.close();
	}

	/**
	 * Puts every card back to the STATASTICS_NEW value, which is the value
	 * getCardAssetForStaticsNew selects.
	 */
	public static void resetStatistics(Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		ContentValues values = new ContentValues();
		values.put(CARD_ASSET_STATISTICS, CardAsset.STATASTICS_NEW);
		db.update(CARD_ASSET_TABLE, values, null, null);
		db.close();
	}

	/**
	 * Writes FLAG_NOTSET to the flag column of every card across all sets.
	 */
	public static void resetFlag(Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		ContentValues values = new ContentValues();
		values.put(CARD_ASSET_FLAG, CardAsset.FLAG_NOTSET);
		db.update(CARD_ASSET_TABLE, values, null, null);
		db.close();
	}
}
