/*
 * Shows a pay table for the current bet. It reads the bet from the "Beat" extra and builds one row
 * per hand name, with that hand's payout multiplied by the bet. The rows go to a List_Adapter on
 * the list view. The cancel image and the back key both finish the activity and then call
 * utils.left_right.
 */
package com.calbevel.testpoker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calbevel.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends Activity {
	
	
	
	String bet;
	int bet_int;
	
	String hand[]={"Hand","Straight Flush","Four of a Kind","Full House","Flush","Straight","Three of a Kind","Two Pair","One Pair"};
	/**
	 * Parallel to hand: pay_s[i] is the multiplier for hand[i], so the two arrays must keep the
	 * same length and order. For example, with a bet of 5, Full House at index 3 shows 20 * 5 =
	 * 100.
	 */
	Integer pay_s[]={0,60,30,20,15,10,7,3,2};
	List_Adapter adapter;
	List<information_row> rowItems;
	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	     Intent intent = getIntent(); 
	     bet =  intent.getExtras().getString("Beat");
	     // Integer.parseInt throws NumberFormatException if the extra is not an integer, so the
	     // caller must pass a numeric string.
	     bet_int=Integer.parseInt(bet);
	     
		
		setContentView(R.layout.activity_information);
		
		rowItems = new ArrayList<information_row>();
		listView = (ListView) findViewById(R.id.list_view);
		
		// Runs last because init needs both listView and rowItems to be set already.
		init();
	}

	
	
	private void init(){
		
		for (int i = 0; i < hand.length; i++) {
			
			
			
			// the header row shows the raw value, the others are scaled by the bet
			int pays = (i==0)?pay_s[i]:pay_s[i]*bet_int;
			information_row item = new information_row(hand[i],pays );
			rowItems.add(item);
		}
		adapter = new List_Adapter(getApplicationContext(), rowItems);
		listView.setAdapter(adapter);
	}
	
public void img_cancel(View v) {
	finish();
	utils.left_right(InformationActivity.this);
  }


@Override
public void onBackPressed() {
	finish();
	utils.left_right(InformationActivity.this);
}

	
}
