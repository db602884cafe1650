/*
 * Checks how a hand is named by putting chosen cards straight into a dealt hand. The cases cover
 * each name, the ace as the low and the high end of a straight, and a pair too low to pay. The
 * last test checks that a deck gives 52 distinct cards and that a hand takes ten different ones
 * from its deck.
 */
package com.calbevel.testpoker;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class HandTest {

	/** cards as suit and rank pairs: 0 spade, 1 heart, 2 diamond, 3 club; 0 ace .. 12 king */
	static String result(int... suitRank) {
		Hand hand = new Hand(new Deck());
		for (int i = 0; i < 5; i++) {
			// Overwriting the dealt cards makes the shuffle irrelevant to the result.
			hand.cards[i] = new Card((short) suitRank[2 * i], (short) suitRank[2 * i + 1]);
		}
		return hand.display_result();
	}

	@Test
	public void namesEachHand() {
		assertEquals("Straight flush", result(1, 4, 1, 5, 1, 6, 1, 7, 1, 8));
		assertEquals("Four of a kind", result(0, 12, 1, 12, 2, 12, 3, 12, 0, 2));
		assertEquals("Full house", result(0, 3, 1, 3, 2, 3, 3, 9, 0, 9));
		assertEquals("Flush", result(2, 0, 2, 3, 2, 6, 2, 9, 2, 11));
		assertEquals("Straight", result(0, 5, 1, 6, 2, 7, 3, 8, 0, 9));
		assertEquals("Three of a kind", result(0, 6, 1, 6, 2, 6, 3, 1, 0, 11));
		assertEquals("Two pair", result(0, 1, 1, 1, 2, 8, 3, 8, 0, 12));
		assertEquals("Jack or Better", result(0, 10, 1, 10, 2, 2, 3, 5, 0, 7));
		// A pair of aces counts as high, the same as jacks or better.
		assertEquals("Jack or Better", result(0, 0, 1, 0, 2, 2, 3, 5, 0, 7));
		assertEquals("You Loss", result(0, 0, 1, 3, 2, 5, 3, 8, 0, 10));
	}

	@Test
	public void aceIsHighAndLowInStraights() {
		assertEquals("Straight", result(0, 0, 1, 1, 2, 2, 3, 3, 0, 4));
		assertEquals("Straight", result(0, 9, 1, 10, 2, 11, 3, 12, 0, 0));
		assertEquals("Straight flush", result(3, 9, 3, 10, 3, 11, 3, 12, 3, 0));
		// J Q K A 2: the run reaches only 4 at the ace, and the scan stops there, so a straight
		// never wraps on to the two.
		assertEquals("You Loss", result(0, 10, 1, 11, 2, 12, 3, 0, 0, 1));
	}

	@Test
	public void aPairBelowJacksLoses() {
		// A pair of tens is below jacks, so it pays nothing.
		assertEquals("You Loss", result(0, 9, 1, 9, 2, 2, 3, 5, 0, 7));
	}

	@Test
	public void deckHoldsFiftyTwoDifferentCardsAndHandDealsTenOfThem() {
		Deck deck = new Deck();
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < 52; i++) {
			names.add(deck.drawFromDeck().toString());
		}
		assertEquals(52, names.size());
		Hand hand = new Hand(new Deck());
		for (int i = 0; i < 5; i++) {
			names.remove(hand.card_get()[i].toString());
			names.remove(hand.card_secondary_get()[i].toString());
		}
		// The hand's ten cards come from one fresh deck, so they are distinct and each removes one
		// of the 52 names: 52 - 10 = 42.
		assertEquals(42, names.size());
	}
}
