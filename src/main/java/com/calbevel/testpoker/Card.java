package com.calbevel.testpoker;

public class Card {

	private static final String[] suits = { "spade", "heart", "diamond", "club" };

	final short suit;
	private final short rank;

	/** rank: 0 = ace, 1 = two .. 12 = king */
	public Card(short suit, short rank) {
		this.suit = suit;
		this.rank = rank;
	}

	public short getRank() {
		return rank;
	}

	/** the name of the card's drawable, e.g. heart_12 for the queen of hearts */
	@Override
	public String toString() {
		return suits[suit] + "_" + (rank + 1);
	}
}
