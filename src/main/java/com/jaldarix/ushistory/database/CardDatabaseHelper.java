/*
 * Creates the card set and card asset tables the first time the database is opened, then fills
 * them from two JSON files in the app's assets. The card set file is a plain JSON list of names.
 * The card file is decrypted with Crypto into memory, parsed by Gson into CardAsset objects and
 * copied column by column. The static methods build a new helper on each call and return its
 * database, which the caller then closes.
 */
package com.jaldarix.ushistory.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jaldarix.ushistory.encryption.Crypto;
import com.jaldarix.ushistory.model.CardAsset;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Type;
import java.util.List;

public class CardDatabaseHelper extends SQLiteOpenHelper {
	public final static String DB_NAME = "cardDatabase1";
	public final static int DB_VERSION = 1;
	/**
	 * Kept so that onCreate can open files from the app's assets.
	 */
	Context context;

	public CardDatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	public CardDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Dropping first means the create statements below cannot fail on tables that already
		// exist.
		db.execSQL("DROP TABLE IF EXISTS " + CardSetDatabse.CARD_SET_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + CardAssetDatabase.CARD_ASSET_TABLE);
		
		db.execSQL(CardSetDatabse.CARD_SET_CREATE_SQL);
		db.execSQL(CardAssetDatabase.CARD_ASSET_CREATE_SQL);
		Log.v("CardHistory", "database created successfully");
		
		// The anonymous TypeToken subclass keeps the generic type List<String>, so Gson can build
		// a typed list despite erasure.
		Type listType = new TypeToken<List<String>>() {
		}.getType();
		// try-with-resources closes the asset stream. An IOException here skips only the card set
		// rows, and seeding still goes on to the card file.
		try (InputStream inputStream = context.getAssets().open("CardSetJson.json")) {

			List<String> cardSets = new Gson().fromJson(
					new InputStreamReader(inputStream, "ISO-8859-1"), listType);
			Log.v("array size", "..." + cardSets.size());
			// Each name becomes one row, marked not checked. The id is left to the autoincrement
			// column, so rows get ids in list order.
			for (int i = 0; i < cardSets.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put(CardSetDatabse.CARD_SET_NAME, cardSets.get(i));
				cv.put(CardSetDatabse.CARD_SET_FLAG, CardSetDatabse.CARD_SET_FLAG_NOTCHECK);

				db.insert(CardSetDatabse.CARD_SET_TABLE, null, cv);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		try (InputStream inputStream = context.getAssets().open("FlashCardJson.json")) {
			Crypto encryption = new Crypto("ASSET_KEY_PLACEHOLDER");
			// The card data asset is encrypted; decrypt it into memory before parsing
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream out = new PrintStream(baos);

			encryption.decrypt(inputStream, out);
			// The decrypted bytes are wrapped again as a stream, so Gson reads them the same way
			// as the plain card set file, as ISO-8859-1 text.
			InputStream targetStream = new ByteArrayInputStream(baos.toByteArray());

			listType = new TypeToken<List<CardAsset>>() {
			}.getType();
			List<CardAsset> cardAssets = new Gson().fromJson(new InputStreamReader(targetStream,
					"ISO-8859-1"), listType);
			// The card's own id is not copied, so each row's id is decided by the table.
			for (CardAsset cardAsset : cardAssets) {
				ContentValues cv = new ContentValues();
				cv.put(CardAssetDatabase.CARD_SET_ID, cardAsset.getCardSetId());
				cv.put(CardAssetDatabase.CARD_ASSET_FRONT, cardAsset.getCardAssetFront());
				cv.put(CardAssetDatabase.CARD_ASSET_BACK, cardAsset.getCardAssetBack());
				cv.put(CardAssetDatabase.CARD_ASSET_FLAG, cardAsset.getCardAssetFlag());
				cv.put(CardAssetDatabase.CARD_ASSET_STATUS, cardAsset.getCardAssetStatus());
				cv.put(CardAssetDatabase.CARD_ASSET_STATISTICS, cardAsset.getCardAssetStatistics());
				cv.put(CardAssetDatabase.CARD_ASSET_IMAGE1, cardAsset.getCardAssetImage1());
				cv.put(CardAssetDatabase.CARD_ASSET_IMAGE2, cardAsset.getCardAssetImage2());
				db.insert(CardAssetDatabase.CARD_ASSET_TABLE, null, cv);
			}

		} catch (IOException e) {
			Log.e("IOException", "..." + e.getMessage());
			e.printStackTrace();
		}

		catch (Exception e) {
			// Any other failure, such as a JSON parse error, is logged and swallowed. onCreate
			// still returns normally and the created tables remain.
			Log.e("JSONException", "..." + e.getMessage());
			e.printStackTrace();
		}
		Log.v("CardHistory", "data inserted successfully");
	}

	/**
	 * Nothing is migrated here. With DB_VERSION 1, the schema comes only from onCreate on a new
	 * database file.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static SQLiteDatabase getWritableDatabase(Context context) {
		// Each call makes a separate helper on the same database name, so callers must close the
		// returned database themselves.
		CardDatabaseHelper cardDatabaseHelper = new CardDatabaseHelper(context,
				DB_NAME, null, DB_VERSION);
		return cardDatabaseHelper.getWritableDatabase();
	}

	public static SQLiteDatabase getReadableDatabase(Context context) {
		CardDatabaseHelper cardDatabaseHelper = new CardDatabaseHelper(context,
				DB_NAME, null, DB_VERSION);
		return cardDatabaseHelper.getReadableDatabase();
	}
}
