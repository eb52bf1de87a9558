package com.jaldarix.ushistory.model;

/**
 * One card set, as stored in the CardSet table. checked mirrors the table's check flag.
 */
public class CardSet {
	private int cardSetId;
	private String cardSetName;
	private boolean checked;

	public int getCardSetId() {
		return cardSetId;
	}

	public void setCardSetId(int cardSetId) {
		this.cardSetId = cardSetId;
	}

	public String getCardSetName() {
		return cardSetName;
	}

	public void setCardSetName(String cardSetName) {
		this.cardSetName = cardSetName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
