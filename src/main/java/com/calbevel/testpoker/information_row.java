/*
 * Holds one pay-table row: a hand name and a payout, either as text (pay) or as an integer (pays),
 * depending on which constructor is used.
 */
package com.calbevel.testpoker;

public class information_row {

	private String hand;
	private String pay;
	
	private int pays;
	
	

	public int getPays() {
		return pays;
	}

	public void setPays(int pays) {
		this.pays = pays;
	}

	public information_row(String hand, String pay) {
		
		this.hand = hand;
		this.pay = pay;

	}

	
	/**
	 * InformationActivity uses this constructor. It leaves pay null, so this row's payout must be
	 * read through getPays.
	 */
	public information_row(String name, int pays) {
		this.hand = name;
		this.pays = pays;
	}

	public String getHand() {
		return hand;
	}

	public void setHand(String hand) {
		this.hand = hand;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	
	
	
}
