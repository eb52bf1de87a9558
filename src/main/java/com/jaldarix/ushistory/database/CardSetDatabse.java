/*
 * Static data access for the CardSet table: its schema, reading every set, finding a name by id or
 * an id by name, adding a set, and marking flags. Every method except getCardSetId opens its own
 * database through CardDatabaseHelper and closes it before returning. getCardSetId works on a
 * database the caller passes in and leaves it open. updateCardSetCheckFlag only sets listed rows
 * to checked and resetCardSetFlag clears every row, so to make the checked sets exactly a given
 * list, the reset must run first.
 */
package com.jaldarix.ushistory.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jaldarix.ushistory.model.CardSet;

import java.util.ArrayList;
import java.util.List;

public class CardSetDatabse {

	public static final String CARD_SET_TABLE = "CardSet";
	public static final String CARD_SET_ID = "cardSetId";
	public static final String CARD_SET_NAME = "cardSetName";
	public static final String CARD_SET_FLAG = "cardSetCheckFlag";

	/**
	 * getAllCardSet treats any stored value other than 1 as unchecked. addCardSet writes no flag
	 * at all.
	 */
	public static final int CARD_SET_FLAG_CHECK = 1;
	public static final int CARD_SET_FLAG_NOTCHECK = 0;

	/**
	 * The id is autoincrement, the name is required and the flag is a nullable integer.
	 */
	public static final String CARD_SET_CREATE_SQL = "create table " + CARD_SET_TABLE
			+ "(" + CARD_SET_ID + " integer primary key autoincrement, "
			+ CARD_SET_NAME + " text not null, " + CARD_SET_FLAG
			+ " integer);";	

	public static List<CardSet> getAllCardSet(Context context) {
		List<CardSet> cardSets = new ArrayList<CardSet>();
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		String[] columns = new String[] { CARD_SET_ID, CARD_SET_NAME,
				CARD_SET_FLAG };
		Cursor cursor = db.query(CARD_SET_TABLE, columns, null, null, null,
				null, null);
		// A new cursor sits before the first row, so moveToNext visits each row once. An empty
		// table gives an empty list.
		while (cursor.moveToNext()) {
			CardSet cardSet = new CardSet();
			cardSet.setCardSetId(cursor.getInt(cursor
					.getColumnIndex(CARD_SET_ID)));
			cardSet.setCardSetName(cursor.getString(cursor
					.getColumnIndex(CARD_SET_NAME)));
			if (cursor.getInt(cursor.getColumnIndex(CARD_SET_FLAG)) == CARD_SET_FLAG_CHECK) {
				cardSet.setChecked(true);
			} else {
				cardSet.setChecked(false);
			}
			cardSets.add(cardSet);
		}
		cursor.close();
		db.close();
		return cardSets;
	}

	public static String getCardSetName(int cardSetId, Context context) {
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		// The id is passed as a bound argument, converted to a string by the concatenation with
		// "".
		Cursor cursor = db.query(CARD_SET_TABLE, new String[] { CARD_SET_NAME },
				CARD_SET_ID + "=?", new String[] { cardSetId + "" }, null,
				null, null);
		// The result of moveToFirst is not checked. With no matching row, getString throws, and
		// the exception propagates after finally closes the cursor and the database.
		cursor.moveToFirst();
		try {
			return cursor.getString(0);// get the first column of the result
		} finally {
			cursor.close();
			db.close();
		}
	}

	/**
	 * Only the cursor is closed here, because the database belongs to the caller. If names repeat,
	 * the first row returned wins. With no match or any error, the method logs and returns 0,
	 * which no autoincrement id takes.
	 */
	public static int getCardSetId(String cardSetName, Context context,SQLiteDatabase db) {
		
		Cursor cursor = db.query(CARD_SET_TABLE, new String[] { CARD_SET_ID },
				CARD_SET_NAME + "=?", new String[] { cardSetName + "" }, null,
				null, null);
		try {
			cursor.moveToFirst();
			
			return cursor.getInt(0);// get the first column of the result
		} catch (Exception e) {
			Log.e("Exception in DB","..."+e.getMessage()+"..."+cardSetName);
		} finally {
			cursor.close();
		}
		return 0;
	}
	
	/**
	 * Inserts a row holding only the name, then reads MAX(id) to get the new row's id. For
	 * example, with ids 1 to 5 already present, the new row gets 6 and 6 is returned.
	 */
	public static int addCardSet(CardSet cardSet, Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		ContentValues cv = new ContentValues();
		cv.put(CardSetDatabse.CARD_SET_NAME, cardSet.getCardSetName());
		db.insert(CardSetDatabse.CARD_SET_TABLE, null, cv);
		Cursor cursor = db.rawQuery("SELECT MAX("+CardSetDatabse.CARD_SET_ID+") FROM " +  CardSetDatabse.CARD_SET_TABLE,null);
		cursor.moveToFirst();
		try {
			return cursor.getInt(0);// get the first column of the result
		} finally {
			cursor.close();
			db.close();
		}
	}
	
	public static void updateCardSetCheckFlag(ArrayList<Integer> checkedCardSetId,Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		// One placeholder is added per id: ids [3, 7, 9] give "cardSetId IN (?,?,?)" with the
		// arguments "3", "7", "9".
		String inClause = CardSetDatabse.CARD_SET_ID + " IN (";
		String[] whereArgs = new String[checkedCardSetId.size()];
		for(int i=0;i<checkedCardSetId.size();i++){
			whereArgs[i] = checkedCardSetId.get(i).toString();
			inClause += "?";
			if(i != checkedCardSetId.size()-1){
				inClause += ",";
			}
		}
		inClause += ")";
		ContentValues cv = new ContentValues();
		cv.put(CardSetDatabse.CARD_SET_FLAG, CardSetDatabse.CARD_SET_FLAG_CHECK);
		// Rows not in the list keep whatever flag they had.
		db.update(CardSetDatabse.CARD_SET_TABLE, cv, inClause, whereArgs);
		db.close();
	}
	public static void resetCardSetFlag(Context context){
		SQLiteDatabase db = CardDatabaseHelper.getReadableDatabase(context);
		ContentValues cv = new ContentValues();
		cv.put(CardSetDatabse.CARD_SET_FLAG, CardSetDatabse.CARD_SET_FLAG_NOTCHECK);
		// A null where clause applies the update to every row.
		db.update(CardSetDatabse.CARD_SET_TABLE, cv, null, null);
		db.close();
	}

}
