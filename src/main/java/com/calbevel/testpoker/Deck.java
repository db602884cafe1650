/*
 * Builds a shuffled deck of 52 cards, one per suit and rank, and deals each card by removing it
 * from the end.
 */
package com.calbevel.testpoker;

import java.util.ArrayList;
import java.util.Collections;

public class Deck {

	private ArrayList<Card> cards = new ArrayList<Card>();

	public Deck() {
		for (short suit = 0; suit < 4; suit++) {
			for (short rank = 0; rank < 13; rank++) {
				cards.add(new Card(suit, rank));
			}
		}
		Collections.shuffle(cards);
	}

	public Card drawFromDeck() {
		// Once all 52 cards are drawn, remove(-1) throws IndexOutOfBoundsException.
		return cards.remove(cards.size() - 1);
	}
}
