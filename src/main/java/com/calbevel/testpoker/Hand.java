/*
 * Deals ten cards from one deck: five shown and five that replace the cards not held. It then
 * names the hand that the shown five make. display_result tallies the cards per rank and checks
 * whether every suit matches the first card's suit. It then scans the tallies and returns the
 * first name that applies, strongest first.
 */
package com.calbevel.testpoker;

public class Hand {

	/**
	 * Package-private so that code in this package, such as the tests, can set the shown cards
	 * directly.
	 */
	Card[] cards = new Card[5];
	private Card[] cards_secondary = new Card[5];

	/** five cards dealt, and five more from the same deck to replace the ones not held */
	public Hand(Deck deck) {
		for (int i = 0; i < 5; i++) {
			cards[i] = deck.drawFromDeck();
		}
		for (int i = 0; i < 5; i++) {
			cards_secondary[i] = deck.drawFromDeck();
		}
	}

	public Card[] card_get() {
		return cards;
	}

	public Card[] card_secondary_get() {
		return cards_secondary;
	}

	public String display_result() {
		int[] count = new int[13];
		boolean flush = true;
		for (Card card : cards) {
			count[card.getRank()]++;
			flush = flush && card.suit == cards[0].suit;
		}
		int pairs = 0, three = 0, four = 0, run = 0;
		boolean high_pair = false, straight = false;
		// rank 13 is the ace again, high in 10-J-Q-K-A
		for (int rank = 0; rank <= 13; rank++) {
			int n = count[rank % 13];
			// run counts ranks in a row that have exactly one card. Five in a row is a straight,
			// e.g. ranks 9 to 12 and then the ace at 13.
			run = (n == 1) ? run + 1 : 0;
			straight = straight || run == 5;
			// The ace is read a second time only for runs, so it is never counted twice as a pair.
			if (rank == 13) {
				break;
			}
			if (n == 2) {
				pairs++;
				high_pair = high_pair || rank == 0 || rank >= 10;
			}
			three += (n == 3) ? 1 : 0;
			four += (n == 4) ? 1 : 0;
		}
		if (straight && flush) {
			return "Straight flush";
		} else if (four == 1) {
			return "Four of a kind";
		} else if (three == 1 && pairs == 1) {
			return "Full house";
		} else if (flush) {
			return "Flush";
		} else if (straight) {
			return "Straight";
		} else if (three == 1) {
			return "Three of a kind";
		} else if (pairs == 2) {
			return "Two pair";
		} else if (high_pair) {
			return "Jack or Better";
		}
		return "You Loss";
	}
}
