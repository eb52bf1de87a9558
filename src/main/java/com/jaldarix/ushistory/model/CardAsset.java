/*
 * Plain data holder for one flashcard. Gson fills it from the decrypted card JSON, and
 * CardDatabaseHelper copies its fields into the card asset table. By Gson's default, JSON keys map
 * onto the private fields by name, so renaming a field changes which key it reads. The constants
 * name the integer codes meant for the flag, status and statistics fields.
 */
package com.jaldarix.ushistory.model;

public class CardAsset {
	/**
	 * The flag codes are 1 and 2, unlike the card set flags, which use 1 and 0.
	 */
	public static final int FLAG_SET = 1;
	public static final int FLAG_NOTSET= 2;

	public static final int STATUS_ACTIVE = 1;
	public static final int STATUS_INACTIVE = 2;

	/**
	 * Codes for the value held in cardAssetStatistics.
	 */
	public static final int STATASTICS_NEW = 1;
	public static final int STATASTICS_CORRECT = 2;
	public static final int STATASTICS_MISSED = 3;
	
	/**
	 * Seeding does not write this field to the database.
	 */
	private int cardAssetId;
	private int cardSetId;
	private String cardAssetFront;
	private String cardAssetBack;
	private String cardAssetImage1;
	private String cardAssetImage2;
	private int cardAssetFlag;
	private int cardAssetStatus;
	private int cardAssetStatistics;

	public int getCardAssetId() {
		return cardAssetId;
	}

	public void setCardAssetId(int cardAssetId) {
		this.cardAssetId = cardAssetId;
	}

	public int getCardSetId() {
		return cardSetId;
	}

	public void setCardSetId(int cardSetId) {
		this.cardSetId = cardSetId;
	}

	public String getCardAssetFront() {
		return cardAssetFront;
	}

	public void setCardAssetFront(String cardAssetFront) {
		this.cardAssetFront = cardAssetFront;
	}

	public String getCardAssetBack() {
		return cardAssetBack;
	}

	public void setCardAssetBack(String cardAssetBack) {
		this.cardAssetBack = cardAssetBack;
	}

	public String getCardAssetImage1() {
		return cardAssetImage1;
	}

	public void setCardAssetImage1(String cardAssetImage1) {
		this.cardAssetImage1 = cardAssetImage1;
	}

	public String getCardAssetImage2() {
		return cardAssetImage2;
	}

	public void setCardAssetImage2(String cardAssetImage2) {
		this.cardAssetImage2 = cardAssetImage2;
	}

	public int getCardAssetFlag() {
		return cardAssetFlag;
	}

	public void setCardAssetFlag(int cardAssetFlag) {
		this.cardAssetFlag = cardAssetFlag;
	}

	public int getCardAssetStatus() {
		return cardAssetStatus;
	}

	public void setCardAssetStatus(int cardAssetStatus) {
		this.cardAssetStatus = cardAssetStatus;
	}

	public int getCardAssetStatistics() {
		return cardAssetStatistics;
	}

	public void setCardAssetStatistics(int cardAssetStatistics) {
		this.cardAssetStatistics = cardAssetStatistics;
	}

}
