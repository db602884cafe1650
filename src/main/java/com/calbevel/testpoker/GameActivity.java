/*
 * Runs one video-poker screen: the player stakes points from the shown balance, deals five cards,
 * marks cards to hold, draws replacements, and then gets paid or debited. The main button's label
 * is the hand state: bet_one and bet_max move points from txt_win_point into bet_text, click calls
 * open_card_click and later change_click_card, and after a delay result_card settles the hand
 * through Win_Screen. The balance, stake and last win go into one SharedPreferences store. Server
 * changes go out through update_point as Credit or Debit. When there is no connection, or a
 * request fails, the amount is added to the signed offline_points total, which is sent on the next
 * draw that happens online.
 */
package com.calbevel.testpoker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevel.utils.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends Activity {
	/**
	 * Row labels for the on-screen paytable; entry i is shown beside win_point[i], so both arrays
	 * must stay the same length and order.
	 */
	String[] win_name = {
			"Royal Flush",
			"Straight Flush",
			"Four of a Kind",
			"Full House",
			"Flush",
			"Straight",
			"Three of a Kind",
			"Two Pair" 
			};
	
	/**
	 * Payout per unit of stake as shown in the paytable column; bet_one and bet_max redraw it
	 * multiplied by the stake, e.g. a stake of 3 shows Full House as 30.
	 */
	int[] win_point = {
			500,150,60,10,7,5,3,2
	};
	
	LinearLayout layout_first , layout_second , layout_three , layout_four , layout_five , name_layout , first_point_layout , second_point_layout , three_point_layout , four_point_layout , five_point_layout ;
	ImageView btn_first , btn_second , btn_third , btn_forth , btn_fifth , volume; 
	RelativeLayout first_layout , second_layout , third_layout ,forth_layout , fifth_layout;
	/**
	 * "Held" markers over each card, shown while that card's hold flag is 1.
	 */
	TextView fifth_held , forth_held , third_held , second_held, first_held;
	LinearLayout.LayoutParams parms;
	LinearLayout.LayoutParams parms_right;
	TextView first_point;
	
	
	Button btn_all_click, option_click , bet_min , bet_max , buy_click;
	TextView bet_text , quit_game , logout_text;
	AlertDialog.Builder builder;
	public static Context con ;
	Context mContext;
	
	LayoutInflater mInflater;
	View view;
	/**
	 * Session values read from preferences in onCreate; point is the balance as a string and is
	 * parsed in init.
	 */
	static String username , level , point , neutral_boolean , point_stable;
	Hand hand;
	/**
	 * Balance as a number; result_card reloads it from the displayed text, so the text view, not
	 * this field, is the source of truth between hands.
	 */
	static int credit ;
	
	/**
	 * Every preference read and write in this class passes this same name, so they all share one
	 * store.
	 */
	private static final String MY_PREFS_NAME = null;
	public TextView txt_win_point , txt_win_total , txt_loss_point ;
	MediaPlayer mediaPlayer;
	Animation from_middle;
	SharedPreferences prefs; 
	Boolean volume_btn = true;
	/**
	 * Current stake; 0 means no bet is placed, and dealing is refused until bet_one or bet_max
	 * raise it. Reset to 0 after each result.
	 */
	static int bet = 0;
	/**
	 * Net points not yet sent to the server: positive means a pending Credit, negative a pending
	 * Debit. Kept in step with the "offline_point" preference.
	 */
	static int offline_points = 0;
	CheckBox checkbox_bet , checkbox_neutral;
	/**
	 * When true, wins are handed to Winner_Activity and no Credit is sent from here; when false,
	 * Win_Screen settles the win on this screen.
	 */
	public Boolean bat_on = true;
	/**
	 * Mirrors the "neutral_boolean" preference and is passed to Winner_Activity with each win.
	 */
	public Boolean neutral_click = true;
	static int temp_credit; 
	public Card[] cards = new Card[5];
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		neutral_boolean = prefs.getString("neutral_boolean", null);
		
		// Only the exact stored string "true" turns the mode on; any other stored value leaves it
		// off.
		if(neutral_boolean.equals("true"))
		{
			neutral_click = true;
		}else
		{
			neutral_click = false;
		}
		username  = prefs.getString("username", null);
		level = prefs.getString("level", null);
		point =  prefs.getString("point", null);
		point_stable =  prefs.getString("point_stable", null);
		
		Log.d("point",""+point);
		Log.d("point_stable",""+point_stable);
		
		name_layout 		= (LinearLayout) findViewById(R.id.name_layout);
		first_point_layout 	= (LinearLayout) findViewById(R.id.first_point_layout);
		
		layout_first 	= (LinearLayout) findViewById(R.id.layout_first);
		layout_first.setBackgroundColor(getResources().getColor(R.color.Green));
		first_held		= (TextView) findViewById(R.id.first_held); 
		second_held		= (TextView) findViewById(R.id.second_held);
		third_held		= (TextView) findViewById(R.id.third_held);
		forth_held		= (TextView) findViewById(R.id.forth_held);
		fifth_held		= (TextView) findViewById(R.id.fifth_held);

		// Must run after point is read, because init parses point into credit and shows it as the
		// balance.
		init();	
		play_sound();
		// Cards cannot be held before a hand is dealt; open_card_click enables them.
		clickable_false();
		
		mContext = this;
		// Restores the unsent point total from a previous session so the next online draw can
		// flush it.
		if(prefs.getString("offline_point", null)!=null)
		{
			offline_points = Integer.parseInt(prefs.getString("offline_point", null));	
		}else
		{
			offline_points = 0;
		}
		
		// The last win survives restarts through the "last_win" key; without one the field shows
		// 0.
		if(prefs.getString("last_win", null)!=null)
		{
			txt_win_total.setText(prefs.getString("last_win", null));
		}else 
		{
			txt_win_total.setText("0");
		}
		
	
		 // Height 0 with weight 1 gives each paytable row an equal share of the column, so name
		 // row i lines up with point row i.
		 parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1);
		 parms.gravity = Gravity.CENTER;
	     
		 parms_right = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1);
	     parms_right.gravity = Gravity.CENTER;
	     
		// Builds two parallel columns, names on the left and base payouts on the right, one row
		// per win_name entry.
		for (int i = 0; i< win_name.length; i++)
	    {
	        TextView point_name = new TextView(getApplicationContext());
	        first_point = new TextView(getApplicationContext());
	       
	        
	        point_name.setText(win_name[i]);
	        point_name.setTextColor(getResources().getColor(R.color.white));
	        point_name.setLayoutParams(parms);
	        point_name.setTextSize(11);
	        name_layout.addView(point_name);
	        
	        first_point.setText(String.valueOf(win_point[i]));
	        first_point.setTextColor(getResources().getColor(R.color.white));
	        first_point.setLayoutParams(parms_right);
	        first_point.setTextSize(11);
	        first_point_layout.addView(first_point); 
	       
	    }
	}
	
	/**
	 * Binds the controls, loads the starting balance and attaches the listeners; it expects point
	 * to be set already.
	 */
	private void init()
	{
		btn_all_click 	= (Button) findViewById(R.id.btn_all_click);
		option_click	= (Button) findViewById(R.id.option_click);
		bet_min 		= (Button) findViewById(R.id.bet_min);
		bet_max 		= (Button) findViewById(R.id.bet_max);
		buy_click		= (Button) findViewById(R.id.buy_click);

		btn_first		= (ImageView) findViewById(R.id.btn_firstcard);
		btn_second		= (ImageView) findViewById(R.id.btn_secondcard);
		btn_third		= (ImageView) findViewById(R.id.btn_thirdcard);
		btn_forth		= (ImageView) findViewById(R.id.btn_forthcard);
		btn_fifth		= (ImageView) findViewById(R.id.btn_fifthcard);
		
		first_layout	= (RelativeLayout) findViewById(R.id.first_layout);
		second_layout	= (RelativeLayout) findViewById(R.id.second_layout); 
		third_layout	= (RelativeLayout) findViewById(R.id.third_layout);
		forth_layout	= (RelativeLayout) findViewById(R.id.forth_layout);
		fifth_layout	= (RelativeLayout) findViewById(R.id.fifth_layout);
		 
		txt_win_point 	= (TextView) findViewById(R.id.txt_win_point);
		txt_win_total 	= (TextView) findViewById(R.id.txt_win_total);

		txt_win_point.setText(point);
		
		// parseInt throws NumberFormatException if the stored point is missing or not a whole
		// number.
		credit = Integer.parseInt(point);
		temp_credit = Integer.parseInt(point);
		
		// Each card gets its own listener, tagged with a string that btn_click uses to choose
		// which hold flag to toggle.
		btn_first.setOnClickListener(new btn_click("btn_first"));
		btn_second.setOnClickListener(new btn_click("btn_second"));
		btn_third.setOnClickListener(new btn_click("btn_third"));
		btn_forth.setOnClickListener(new btn_click("btn_forth"));
		btn_fifth.setOnClickListener(new btn_click("btn_fifth"));

		// One Animation instance is shared by all five cards, so starting it restarts the flip on
		// every card that uses it.
		from_middle = AnimationUtils.loadAnimation(this, R.anim.from_middle);
		
		btn_first.setAnimation(from_middle);
		btn_second.setAnimation(from_middle);
		btn_third.setAnimation(from_middle);
		btn_forth.setAnimation(from_middle);
		btn_fifth.setAnimation(from_middle);

		bet_text = (TextView) findViewById(R.id.bet_text);
		btn_all_click.setOnClickListener(new click());
	}

	/**
	 * Vibrates for 400 ms through the system vibrator service.
	 */
	private void vibrate() {
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(400);

	}
	/**
	 * Creates and starts the effect sound once per screen; onDestroy releases the player.
	 */
	private void play_sound() {
		mediaPlayer = MediaPlayer.create(this, R.raw.electric);
		mediaPlayer.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mediaPlayer.release();
	}

	/**
	 * Deals a new hand from a fresh Deck and shows each card by looking up a drawable whose
	 * resource name equals the card's toString.
	 */
	private void open_card_click() {

		// A new Deck and Hand are made on every deal, so no card state carries over from the
		// previous hand.
		Deck deck = new Deck();
		hand = new Hand(deck);
		
		Log.d("Card Name","hand.card_get()"+hand.card_get().length);

		Card[] cards_num = hand.card_get();


		for(int x=0; x<hand.card_get().length; x++)
		{
			int cardID = 0;
			try
			{
				// getIdentifier returns 0 when no drawable has that name, and
				// setBackgroundResource(0) then clears the card image.
				cardID = getResources().getIdentifier(cards_num[x].toString(), "drawable", getPackageName());
			}catch(NumberFormatException e)
			{}

			Log.d("cardID - -- - >","cardID"+cards_num[x].toString());
			// Maps the card index to its slot on screen, from left (0) to right (4).
			switch(x)
			{
			case 0:
				btn_first.setBackgroundResource(cardID);
				break;

			case 1:
				btn_second.setBackgroundResource(cardID);
				break;

			case 2:
				btn_third.setBackgroundResource(cardID);
				break;

			case 3:
				btn_forth.setBackgroundResource(cardID);
				break;

			case 4:
				btn_fifth.setBackgroundResource(cardID);
				break;
			}

		}
		// Plays the flip on all cards and lets the player start marking holds.
		animation_call();
		clickable_true();
	
	}
	/**
	 * Clears every hold flag and highlight; result_card calls this so the next hand starts with
	 * nothing held.
	 */
	public void clean_clickable()
	{
		card_first = 0;
		card_second = 0;
		card_third = 0;
		card_forth = 0;
		card_fifth = 0;
		
		first_layout.setBackgroundColor(Color.TRANSPARENT);
		second_layout.setBackgroundColor(Color.TRANSPARENT);
		third_layout.setBackgroundColor(Color.TRANSPARENT);
		forth_layout.setBackgroundColor(Color.TRANSPARENT);
		fifth_layout.setBackgroundColor(Color.TRANSPARENT);
		
		
	}
	public void clickable_false()
	{
		btn_first.setClickable(false);
		btn_second.setClickable(false);
		btn_third.setClickable(false);
		btn_forth.setClickable(false);
		btn_fifth.setClickable(false);
	}

	public void clickable_true()
	{
		btn_first.setClickable(true);
		btn_second.setClickable(true);
		btn_third.setClickable(true);
		btn_forth.setClickable(true);
		btn_fifth.setClickable(true);
	}
	
	/**
	 * Locks the betting and options buttons while a hand is live, and blanks their labels so they
	 * look inactive.
	 */
	private void click_able_false()
	{
		option_click.setClickable(false);
		bet_min.setClickable(false);
		bet_max.setClickable(false);
		
		option_click.setText("");
		bet_min.setText("");
		bet_max.setText("");
		buy_click.setText("");
	}
	/**
	 * Unlocks the betting buttons and restores their labels once the draw has been made.
	 */
	private void click_able_true()
	{
		option_click.setClickable(true);
		bet_min.setClickable(true);
		bet_max.setClickable(true);
		
		option_click.setText("OPTIONS");
		bet_min.setText("BET MIN");
		bet_max.setText("BET MAX");
		buy_click.setText("BUY CREDITS");
	}
	
	public void animation_call()
	{
		btn_first.startAnimation(from_middle);
		btn_second.startAnimation(from_middle);
		btn_third.startAnimation(from_middle);
		btn_forth.startAnimation(from_middle);
		btn_fifth.startAnimation(from_middle);
	}
	
	int loss = 0;

	/**
	 * Settles a finished hand. The balance is read back from the screen, which already has the
	 * stake taken off, so a win adds the full payout and a loss needs no further change on screen.
	 */
	private void result_card()
	{
		
		show_toast(""+hand.display_result());
		// Example: balance 100 with a stake of 4 is shown as 96, so credit becomes 96 here.
		credit = Integer.parseInt((String) txt_win_point.getText());
		// The post-stake balance that Win_Screen will display and save after the payout is added.
		int credit_backup = credit;
		
		// Turns all cards face down and hides the held markers before the result is shown.
		btn_first.setBackgroundResource(R.drawable.back_design);
		btn_second.setBackgroundResource(R.drawable.back_design);
		btn_third.setBackgroundResource(R.drawable.back_design);
		btn_forth.setBackgroundResource(R.drawable.back_design);
		btn_fifth.setBackgroundResource(R.drawable.back_design);
		
		first_held.setVisibility(View.INVISIBLE);
		second_held.setVisibility(View.INVISIBLE);
		third_held.setVisibility(View.INVISIBLE);
		forth_held.setVisibility(View.INVISIBLE);
		fifth_held.setVisibility(View.INVISIBLE);

		String result_cards = hand.display_result();
		// Saves the post-stake balance first, so a losing hand is already stored even though no
		// later branch saves it again.
		SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
		editor.putString("point", Integer.toString(credit) );
		editor.commit();
 
		// Each label must match the string Hand.display_result returns exactly; any other result
		// falls to default, with no payout and no server call.
		switch (result_cards) {
		case "Straight flush":
			credit = credit + (bet * 150);
			temp_credit = credit;
			if(loss < 0)
			{
				loss += (bet * 150);
			}
			// Example: balance 96, stake 4, Full house adds 4 * 10 = 40, giving 136, and
			// Win_Screen(10, 136, 40, 4) is called.
			credit_backup = credit_backup + (bet * 150);
			Win_Screen(150 , credit_backup , bet * 150 , bet);
			break;

		case "Four of a kind":
			credit = credit + (bet * 60);
			temp_credit = credit;
			if(loss < 0)
			{
				loss += (bet * 60);
				
			}
			credit_backup = credit_backup + (bet * 60);
			Win_Screen(60 , credit_backup , bet * 60 , bet);
			break;

		case "Full house":
			credit = credit + (bet * 10);
			temp_credit = credit;
			if(loss < 0)
			{
				loss += (bet * 10);
				
			}
			credit_backup = credit_backup + (bet * 10);
			Win_Screen(10 , credit_backup , bet * 10 , bet);
			break;

		case "Flush":
			credit = credit + (bet * 7);
			temp_credit = credit;
			if(loss < 0)
			{
				loss += (bet * 7);				
			}
			credit_backup = credit_backup + (bet * 7);
			Win_Screen(7 , credit_backup , bet * 7 , bet);
			break;

		case "Straight":
			credit = credit + (bet * 5);
			
			if(loss < 0)
			{
				loss += (bet * 5);			
				
			}
			credit_backup = credit_backup + (bet * 5);
			Win_Screen(5 , credit_backup , bet * 5 , bet);
			break;

		case "Three of a kind":
			credit = credit + (bet * 3);
			
			if(loss < 0)
			{
				loss += (bet * 3);					
			}
			credit_backup = credit_backup + (bet * 3);
			Win_Screen(3 , credit_backup , bet * 3 , bet);
			break;

		case "Two pair":
			credit = credit + (bet * 2) ;
			
			if(loss < 0)
			{
				loss += (bet * 2);				
			}
			credit_backup = credit_backup + (bet * 2);
			Win_Screen(2 , credit_backup , bet * 2 , bet);
			break;

		case "Jack or Better":
			credit = credit + (bet * 1);
			
			if(loss < 0)
			{
				loss += (bet * 1);					
			}
			credit_backup = credit_backup + (bet * 1);
			Win_Screen(1 , credit_backup , bet * 1 , bet);
			break;

		// The stake already left the balance, so only the server needs telling: a Debit of the
		// stake now, or, without a connection, adding -bet to offline_points (0 and a stake of 5
		// gives -5).
		case "You Loss":
			
			txt_win_point.setText(Integer.toString(credit)); 
			editor.putString("point", Integer.toString(credit));
			editor.commit();
			
			if(utils.hasInternet(GameActivity.this))
			{				
				update_point("Debit" ,Integer.toString(bet));
			}else
			{
				offline_points = offline_points - bet; 
				
				editor.putString("offline_point", Integer.toString(offline_points));
				editor.commit();
			}
			break;
			
		default:

			break;
		}
		
		// Prepares the next hand: holds cleared, stake 0, paytable back to base values, and the
		// main button usable again after click disabled it.
		clean_clickable();
		animation_call();
		bet_text.setText("0");
		bet = 0;
		bet_default();
		btn_all_click.setClickable(true);
	}
	 
	/**
	 * Draws: every card whose hold flag is not 1 is replaced by the card at the same index from
	 * card_secondary_get. The hand itself is updated too, so the result is judged on the cards
	 * shown.
	 */
	private void change_click_card() 
	{
		
		Card[] cards_secondary_num = hand.card_secondary_get();

		{
			if(card_first != 1)
			{
				try
				{
					int card_secondary_ID = getResources().getIdentifier(cards_secondary_num[0].toString(), "drawable", getPackageName());
					btn_first.setBackgroundResource(card_secondary_ID);
					// Writing into hand.cards is what makes display_result judge the drawn hand
					// rather than the dealt one.
					hand.cards[0] = cards_secondary_num[0];
					btn_first.startAnimation(from_middle);
				}catch(NumberFormatException e)
				{}
			}

			if(card_second != 1)
			{
				try
				{
					int card_secondary_ID = getResources().getIdentifier(cards_secondary_num[1].toString(), "drawable", getPackageName());
					btn_second.setBackgroundResource(card_secondary_ID);
					hand.cards[1] = cards_secondary_num[1];
					btn_second.startAnimation(from_middle);
				}catch(NumberFormatException e)
				{}
			}


			if(card_third != 1)
			{
				try
				{
					int card_secondary_ID = getResources().getIdentifier(cards_secondary_num[2].toString(), "drawable", getPackageName());
					btn_third.setBackgroundResource(card_secondary_ID);
					hand.cards[2] = cards_secondary_num[2];
					btn_third.startAnimation(from_middle);
				}catch(NumberFormatException e)
				{}
			}

			if(card_forth != 1)
			{
				try
				{
					int card_secondary_ID = getResources().getIdentifier(cards_secondary_num[3].toString(), "drawable", getPackageName());
					btn_forth.setBackgroundResource(card_secondary_ID);
					hand.cards[3] = cards_secondary_num[3];
					btn_forth.startAnimation(from_middle);
					
				}catch(NumberFormatException e)
				{}
			}


			if(card_fifth != 1)
			{
				try
				{
					int card_secondary_ID = getResources().getIdentifier(cards_secondary_num[4].toString(), "drawable", getPackageName());
					btn_fifth.setBackgroundResource(card_secondary_ID);
					hand.cards[4] = cards_secondary_num[4];
					btn_fifth.startAnimation(from_middle);
				}catch(NumberFormatException e)
				{}
			}

			// Waits 2.5 s so the replacement cards are seen before the hand is settled, and
			// flushes any unsent points first if a connection is up.
			new Handler().postDelayed(new Runnable() {
			    @Override
			    public void run() {    	
			    	
						if(utils.hasInternet(GameActivity.this))
						{							
							if(offline_points > 0)
							{
								update_point("Credit" ,Integer.toString(offline_points));
										
								SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
								editor.putString("offline_point", "0");
								editor.commit();
								offline_points = 0;
							}else if(offline_points < 0)
							{
								// A negative pending total goes out as a Debit of its absolute
								// value, e.g. -5 is sent as "5".
								update_point("Debit" ,Integer.toString(offline_points * -1));
								
								// Zeroed at once even though the request is still running; if it
								// fails, update_point's onPostExecute adds the amount back through
								// keep_offline_point.
								SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
								editor.putString("offline_point", "0");
								editor.commit();
								offline_points = 0;
								
							}					
						}
						// Settling may change "offline_point" (a loss or win made without a
						// connection), so the total is reloaded from the preference afterwards.
						result_card();
						
						if(prefs.getString("offline_point", null)!=null)
						{						
							offline_points = Integer.parseInt(prefs.getString("offline_point", null));  
							
						}else
						{
							offline_points = 0;
						}
			    }  }, 2500);   
				
			
		}
			
	}

	/**
	 * Hold flags for the five cards: 1 means keep the card on the draw, 0 means replace it.
	 */
	int card_first = 0;
	int card_second = 0;
	int card_third = 0;
	int card_forth = 0;
	int card_fifth = 0;
	
	/**
	 * Click handler for one card; each tap flips that card's hold flag, highlight and held marker.
	 */
	class btn_click implements View.OnClickListener
	{
		String select_card;
		public btn_click(String card) {
			this.select_card = card;  
		}
		
		

		@Override 
		public void onClick(View v) {
			// Tags are the literals passed in init; any tag other than the first four goes to the
			// fifth-card branch.
			if(select_card == "btn_first")
			{
				if(card_first == 0){
					card_first =1;
					first_layout.setBackground(getResources().getDrawable(R.drawable.card_btn));  
					first_held.setVisibility(View.VISIBLE);
				}else
				{
					card_first =0;
					first_layout.setBackgroundColor(Color.TRANSPARENT);	
					first_held.setVisibility(View.INVISIBLE);
				}	
			}else if (select_card == "btn_second")
			{
				
				
				if(card_second == 0){
					card_second =1;
					second_layout.setBackground(getResources().getDrawable(R.drawable.card_btn));
					second_held.setVisibility(View.VISIBLE);
				}else
				{
					card_second =0;
					second_layout.setBackgroundColor(Color.TRANSPARENT);
					second_held.setVisibility(View.INVISIBLE);
				}	
			}
			else if (select_card == "btn_third")
			{
								
				if(card_third == 0){
					card_third =1;
					third_layout.setBackground(getResources().getDrawable(R.drawable.card_btn));
					third_held.setVisibility(View.VISIBLE);
				}else
				{
					card_third =0;
					third_layout.setBackgroundColor(Color.TRANSPARENT);
					third_held.setVisibility(View.INVISIBLE);
				}	
			}
			else if (select_card == "btn_forth")
			{
						
				if(card_forth == 0){
					card_forth =1;
					forth_layout.setBackground(getResources().getDrawable(R.drawable.card_btn));
					forth_held.setVisibility(View.VISIBLE);
				}else
				{
					card_forth =0;
					forth_layout.setBackgroundColor(Color.TRANSPARENT);
					forth_held.setVisibility(View.INVISIBLE);
				}
			}
			else 
			{
				if(card_fifth == 0){
					card_fifth =1;
					fifth_layout.setBackground(getResources().getDrawable(R.drawable.card_btn));
					fifth_held.setVisibility(View.VISIBLE);
				}else
				{
					card_fifth =0;
					fifth_layout.setBackgroundColor(Color.TRANSPARENT);
					fifth_held.setVisibility(View.INVISIBLE);
				}
			}
		}
		
	}

	/**
	 * Drives the hand from the main button's label: the open-card label deals, and the
	 * check-result label draws and starts settlement.
	 */
	class click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(btn_all_click.getText().toString().equals(getResources().getString(R.string.open_card)))
			{
				// A deal needs a stake above zero, so at least one point must already have left
				// the balance.
				if(bet != 0)
				{
					open_card_click();
					click_able_false();
					btn_all_click.setText(getResources().getString(R.string.check_result));	
				}else
				{
					show_toast("Need to set Bet more than Zero.");
				}
				
			}else if(btn_all_click.getText().toString().equals(getResources().getString(R.string.check_result)))
			{
				change_click_card();
				
				btn_all_click.setText(getResources().getString(R.string.open_card));
				// The button stays disabled during the 2.5 s wait in change_click_card;
				// result_card enables it again.
				btn_all_click.setClickable(false);
				click_able_true();
				// Holds are fixed once the draw is made.
				clickable_false();
			}
		}
	}

	/**
	 * Applies a win. Here credit is the balance after the payout, win_point the total payout and
	 * bet the stake; the parameters hide the fields of the same names.
	 */
	private void Win_Screen(int pay, int credit, int win_point , int bet) {
		clickable_true();
		SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();	
			
		// The server is credited the net gain, payout minus stake, e.g. 40 - 4 = 36; without a
		// connection the same 36 is added to offline_points. In bet mode no Credit is sent from
		// here.
		if(utils.hasInternet(GameActivity.this))
		{				
			if(!bat_on.equals(true))
			{	
				update_point("Credit" ,Integer.toString(win_point - bet));				
			}
		}else if(!bat_on.equals(true))
		{
			offline_points = offline_points + win_point - bet; 
			
			editor.putString("offline_point", Integer.toString(offline_points));
			editor.commit();
		}
		
		// A balance over 50000 is saved and shown, and then the limit popup forces a logout.
		if(credit > 50000)
		{

			SharedPreferences.Editor edit = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();	
			SharedPreferences edt = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
			edit.putString("last_win", Integer.toString(win_point));
			edit.putString("point",  Integer.toString(credit));
			edit.commit();

			txt_win_point.setText(Integer.toString(credit));
			txt_win_total.setText(edt.getString("last_win", null));
		
			
			show_limitpopup();
		
		}else
		{
			// In bet mode the win goes to Winner_Activity with the pay multiple, the neutral flag,
			// the payout and the stake, and this method does not save the balance itself.
			if(bat_on.equals(true))
			{
		    	Intent intent = new Intent(getApplicationContext(),Winner_Activity.class);     	
		    	intent.putExtra("Win_Point",pay);
		    	intent.putExtra("neutral_click",neutral_click);
		    	intent.putExtra("win_lastplay",win_point);
		    	intent.putExtra("last_bet",bet);
		    	startActivity(intent);
		    	utils.right_left((Activity) mContext);
			}else
			{
				// Outside bet mode the win is final here: last win and new balance are saved and
				// shown.
				SharedPreferences.Editor edit = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();	
				SharedPreferences edt = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
				edit.putString("last_win", Integer.toString(win_point));
				edit.putString("point",  Integer.toString(credit));
				edit.commit();

				txt_win_point.setText(Integer.toString(credit));
				txt_win_total.setText(edt.getString("last_win", null)); 
			}
		}  
	}

	/**
	 * Adds one unit to the stake, taking it from the balance, and redraws the paytable scaled by
	 * the new stake.
	 */
	public void bet_one(View v)
	{

		String bet_check = bet_text.getText().toString();
		
		String win = txt_win_point.getText().toString();

		// Balance plus the current stake, i.e. all points available before any stake is taken.
		int total = (Integer.parseInt(win) + Integer.parseInt(bet_check));
		
		// At the 200 maximum, a further press wraps the stake back to 1, e.g. balance 300 with a
		// stake of 200 becomes balance 499 with a stake of 1.
		if((bet_check.equals("200")) || (bet_check.equals(total)))
		{
			bet = 1;
			txt_win_point.setText(Integer.toString(total - 1));
			bet_text.setText(String.valueOf(bet));
			first_point_layout.removeAllViews();
			for (int i = 0; i<win_name.length; i++)
		    {
		        first_point = new TextView(getApplicationContext());
		       
		        
		        first_point.setText(String.valueOf(win_point[i] * bet));
		        first_point.setTextColor(getResources().getColor(R.color.white));
		        first_point.setLayoutParams(parms_right);
		        first_point.setTextSize(11);
		        first_point_layout.addView(first_point); 
		       
		    }
			return;
		}
		else if ((Integer.parseInt(bet_check) < 200) && (Integer.parseInt(win) > 0))
		{
			bet = bet + 1;
			txt_win_point.setText(Integer.toString(Integer.parseInt(win)-1));
			bet_text.setText(String.valueOf(bet));
			first_point_layout.removeAllViews();
			for (int i = 0; i<win_name.length; i++)
		    {
		        first_point = new TextView(getApplicationContext());
		        first_point.setText(String.valueOf(win_point[i] * bet));
		        first_point.setTextColor(getResources().getColor(R.color.white));
		        first_point.setLayoutParams(parms_right);
		        first_point.setTextSize(11);
		        first_point_layout.addView(first_point); 
		       
		    }
		}
	}
	
	/**
	 * Sets the stake to 200, or to everything available when less than 200 is available. It counts
	 * the current stake as available, so pressing after bet_one does not take it twice.
	 */
	public void bet_max(View v)
	{		
		String bet_value = bet_text.getText().toString();
		
		String win = txt_win_point.getText().toString();

		int total_point = (Integer.parseInt(bet_value) + Integer.parseInt(win));		
		
		// A stake already at 200 only shows a message.
		if((bet_value.equals("200")))
				{
						show_toast("Maximum bet selected");
				}else if(total_point > 199)
				{					
					bet = 200;
					bet_text.setText(Integer.toString(bet));
					txt_win_point.setText(Integer.toString(total_point - bet));
					first_point_layout.removeAllViews();
					for (int i = 0; i<win_name.length; i++)
					{
						first_point = new TextView(getApplicationContext());
						first_point.setText(String.valueOf(win_point[i] * bet));
						first_point.setTextColor(getResources().getColor(R.color.white));
						first_point.setLayoutParams(parms_right);
						first_point.setTextSize(11);
						first_point_layout.addView(first_point);
						
					}			
				}else if (total_point<200)
				{
					bet = total_point;
					bet_text.setText(Integer.toString(bet));
					txt_win_point.setText(Integer.toString(0));
					first_point_layout.removeAllViews();
					for (int i = 0; i<win_name.length; i++)
					{
						first_point = new TextView(getApplicationContext());
						first_point.setText(String.valueOf(win_point[i] * bet));
						first_point.setTextColor(getResources().getColor(R.color.white));
						first_point.setLayoutParams(parms_right);
						first_point.setTextSize(11);
						first_point_layout.addView(first_point);
						
					}	
						
				}else
				{
					show_toast("Not Sufficient Credit");
				}
		
	}
	
	/**
	 * Redraws the paytable at unit stake; used after each result, when the stake returns to 0.
	 */
	public void bet_default()
	{
		first_point_layout.removeAllViews();
		for (int i = 0; i<win_name.length; i++)
		{
			first_point = new TextView(getApplicationContext());
			first_point.setText(String.valueOf(win_point[i]));
			first_point.setTextColor(getResources().getColor(R.color.white)); 
			first_point.setLayoutParams(parms_right);
			first_point.setTextSize(11);
			first_point_layout.addView(first_point);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game, menu);
		return true;
	}

	/**
	 * The settings item is consumed without any further action.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Refreshes the screen when it returns to the front, e.g. after Winner_Activity or a credit
	 * purchase may have changed the stored balance and last win.
	 */
	protected void onResume()
	{
		super.onResume();		
		if(prefs.getString("last_win", null)!=null)
		{
			txt_win_total.setText(prefs.getString("last_win", null));
		}else 
		{
			txt_win_total.setText("0");
		}
		
		int bet_change = Integer.parseInt((String) bet_text.getText());
		// While a stake is placed, the shown balance already excludes it, so it is not overwritten
		// from the stored balance.
		if(bet_change > 0)
		{
			int points = Integer.parseInt(txt_win_point.getText().toString()) - Integer.parseInt(bet_text.getText().toString());
		}else 
		{
			if(prefs.getString("point", null)!=null)
			{
				txt_win_point.setText(prefs.getString("point", null));
			}
		}

		String point =  prefs.getString("point", null);
		
		// Checked on every resume as well, so a balance pushed past 50000 elsewhere still forces
		// the limit popup.
		if(Integer.parseInt(point)> 50000)
		{
			show_limitpopup();
		}
		
	}	

	//for option popup

	public void option_click(View v) {

		// Opens the options popup, which also binds the volume icon that volume_click changes.
		showInputDialog();
	}

	public void credit_click(View v)
	{
		// Opens the shared credit-purchase popup.
		utils.show_creditpopup(GameActivity.this);

	}

	public void information_click(View v)
	{
		Intent intent = new Intent(getApplicationContext(), InformationActivity.class);
		// Passes the current stake as text to the information screen.
		intent.putExtra("Beat", bet_text.getText().toString());
		startActivity(intent);
		utils.right_left(GameActivity.this);
	}
	
	/**
	 * Swaps the popup's volume and mute icons and records the choice; volume is only bound once
	 * showInputDialog has run.
	 */
	public void volume_click(View v)
	{
		if(volume_btn.equals(false))
		{
			volume.setImageResource(R.drawable.volume);
			volume_btn = true;
		}else
		{
			volume.setImageResource(R.drawable.mute);
			volume_btn = false;
		}
	}

	/**
	 * Builds the options popup from a new inflated layout each time, wires quit and logout, and
	 * sets the checkboxes from the current bet and neutral settings.
	 */
	private void showInputDialog()
	{
		builder = new AlertDialog.Builder(this);
		mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = mInflater.inflate(R.layout.popup, null);
		
		volume = (ImageView) view.findViewById(R.id.img_volume);
		 
		logout_text = (TextView) view.findViewById(R.id.txt_logout);

		quit_game = (TextView) view.findViewById(R.id.txt_quit);
		
		quit_game.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(v.getContext());
				alert.setTitle(getResources().getString(R.string.quit_game))
						.setMessage(getResources().getString(R.string.quit_msg))
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
								// Quitting needs a connection because quit_game must reach the
								// server before the session is cleared.
								if(utils.hasInternet(GameActivity.this))
								{
									utils.stop_load(GameActivity.this);
									quit_game();							

								}else
								{
									utils.show_internetpopup(GameActivity.this);
								}
							}
						})
						.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// do nothing
							}
						})
						.setIcon(android.R.drawable.ic_dialog_alert)
						.show();
			}
		});
	
		logout_text = (TextView) view.findViewById(R.id.txt_logout);
		logout_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logout also needs a connection; it wipes the stored session and returns to the
				// login screen.
				if(utils.hasInternet(GameActivity.this))
				{
					clearvalue();
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
					startActivity(intent);
					finish();
				}else
				{
					utils.show_internetpopup(GameActivity.this);
				}
			}
		});
		
		checkbox_bet = (CheckBox) view.findViewById(R.id.checkbox_bet);
		checkbox_neutral = (CheckBox) view.findViewById(R.id.checkbox_neutral);
		// The neutral option is only shown while bet mode is on, matching bat_click.
		if(bat_on.equals(true))
		{
			checkbox_bet.setChecked(true);
			checkbox_neutral.setVisibility(View.VISIBLE);
		}else
		{
			checkbox_bet.setChecked(false);
			checkbox_neutral.setVisibility(View.INVISIBLE);
		}
		
		//neutral
		if(neutral_boolean.equals("true"))
		{
			// The checkbox takes its state from the stored preference string each time the popup
			// opens.
			checkbox_neutral.setChecked(true);
			neutral_click = true;
		}else
		{
			checkbox_neutral.setChecked(false);
			neutral_click = false;
		}

		// The icon reflects volume_btn so the popup shows the last choice each time it is rebuilt.
		if(volume_btn.equals(false))
		{
			volume.setImageResource(R.drawable.mute);
		}else
		{
			volume.setImageResource(R.drawable.volume);
		}
		
		builder.setView(view);			
		builder.show();
	}
	
	/**
	 * Handles the bet-mode checkbox: checking it turns bat_on on and shows the neutral option,
	 * unchecking turns it off and hides it.
	 */
	public void bat_click(View view)
	{
		boolean checked = ((CheckBox) view).isChecked();
		
	    switch(view.getId()) {
	    case R.id.checkbox_bet:
	      if (checked)
	      {
	    	  checkbox_neutral.setVisibility(View.VISIBLE);
	    	  bat_on = true;
	    	  break;
	      }
	      checkbox_neutral.setVisibility(View.INVISIBLE);		     		
	      bat_on = false;
	      break;
	    default:
	      break;
	    }
	}
	
	/**
	 * Saves the neutral choice as "true" or "false", then reads it back into neutral_boolean so
	 * showInputDialog and onCreate see the same value.
	 */
	public void neutral_click(View view) {
	    // Is the view now checked?
	    boolean check = ((CheckBox) view).isChecked();
	    
	    SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
	    // Check which checkbox was clicked
	 	    
	    switch (view.getId()) {
	        case R.id.checkbox_neutral:
	            if (check)
	            {
	        	    editor.putString("neutral_boolean", "true");
	        	    editor.commit();		
	        	    neutral_boolean  = prefs.getString("neutral_boolean", null);
	        	    neutral_click = true;
	            }else
	            {
	            	editor.putString("neutral_boolean", "false");
	        	    editor.commit();		
	        	    neutral_boolean  = prefs.getString("neutral_boolean", null);
	        	    neutral_click = false;
	            }
	               
	            break;
	    }
	}

	/**
	 * Sends a points change to the server off the main thread. status is "Credit" or "Debit",
	 * points is a non-negative amount as text, and the user id comes from the "id" extra of the
	 * launching intent.
	 */
	public void update_point(String status, final String points) {
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

			@Override
			protected String doInBackground(String... params) {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(getResources().getString(R.string.update_api));

				Log.d("Type", params[0]);
		    	Log.d("UserId", getIntent().getStringExtra("id"));
		    	Log.d("Points", params[1]);
		    	
		    	final BasicNameValuePair Type = new BasicNameValuePair("Type", params[0]);
		    	final BasicNameValuePair UserId = new BasicNameValuePair("UserId", getIntent().getStringExtra("id"));
		    	final BasicNameValuePair Points = new BasicNameValuePair("Point", params[1]);

				List<NameValuePair> nameValuePairList = new ArrayList<>();
				nameValuePairList.add(Type);
				nameValuePairList.add(UserId);
				nameValuePairList.add(Points);
				try {
					// The fields go as a URL-encoded form: Type, UserId and Point.
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
					httpPost.setEntity(urlEncodedFormEntity);

					try {
						HttpResponse httpResponse = httpClient.execute(httpPost);
						InputStream inputStream = httpResponse.getEntity().getContent();
						InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
						BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

						StringBuilder stringBuilder = new StringBuilder();

						String bufferedStrChunk;

						// Joins the response body line by line, without line breaks, into one
						// string for the JSON check.
						while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
							stringBuilder.append(bufferedStrChunk);
						}

						return stringBuilder.toString();

					} catch (ClientProtocolException cpe) {
						utils.stop_load(GameActivity.this);
						cpe.printStackTrace();
					} catch (IOException ioe) {
						utils.stop_load(GameActivity.this);
						ioe.printStackTrace();
					}
				} catch (UnsupportedEncodingException uee) {
					utils.stop_load(GameActivity.this);
					uee.printStackTrace();
				}
				// Reached only after a caught failure; the null result tells onPostExecute that
				// the change did not reach the server.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Log.d("Result", ""+result);
				// A failed request is added to the offline total, so the next online draw sends it
				// again.
				if (result == null) {
					keep_offline_point(GameActivity.this, status, points);
					return;
				}
				try {

					JSONObject jsonObject = new JSONObject(result);
					// A response counts as accepted when it parses and has a "result" array;
					// anything else shows the parse error as a toast.
					jsonObject.getJSONArray("result");

				} catch (JSONException e) {
					e.printStackTrace();
					utils.stop_load(GameActivity.this);
					show_toast("Error: "+e.getMessage());
				}
			}
		}

		SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
		sendPostReqAsyncTask.execute(status,points);
	}
	
	/** a Credit or Debit that did not reach the server: kept with the offline points, sent on the next draw or collect online */
	static void keep_offline_point(Context context, String status, String points)
	{
		// Example: pending total 3 and a failed Debit of "5" give -2, which is saved at once.
		offline_points += status.equals("Credit") ? Integer.parseInt(points) : -Integer.parseInt(points);
		context.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit().putString("offline_point", Integer.toString(offline_points)).commit();
	}
	
	/**
	 * Tells the server the user is leaving; only after a reply with a "result" array is the
	 * session cleared and the login screen shown.
	 */
	protected void quit_game() {
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

			@Override
			protected String doInBackground(String... params) {

				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(getResources().getString(R.string.quitgame_api));

		    	final BasicNameValuePair Id = new BasicNameValuePair("UserId", getIntent().getStringExtra("id"));

				List<NameValuePair> nameValuePairList = new ArrayList<>();
				nameValuePairList.add(Id);
				try {
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
					httpPost.setEntity(urlEncodedFormEntity);

					try {
						HttpResponse httpResponse = httpClient.execute(httpPost);
						InputStream inputStream = httpResponse.getEntity().getContent();
						InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
						BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

						StringBuilder stringBuilder = new StringBuilder();

						String bufferedStrChunk;

						while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
							stringBuilder.append(bufferedStrChunk);
						}

						return stringBuilder.toString();

					} catch (ClientProtocolException cpe) {
						utils.stop_load(GameActivity.this);
						cpe.printStackTrace();
					} catch (IOException ioe) {
						utils.stop_load(GameActivity.this);
						ioe.printStackTrace();
					}
				} catch (UnsupportedEncodingException uee) {
					utils.stop_load(GameActivity.this);
					uee.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Log.d("Result", ""+result);
				try {

					// A failed request gives null, which becomes "", so JSONObject throws and the
					// user stays on this screen with an error toast.
					JSONObject jsonObject = new JSONObject(result == null ? "" : result);
					jsonObject.getJSONArray("result");
					
					clearvalue();
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
					startActivity(intent);
					finish();
					
			    	

				} catch (JSONException e) {
					e.printStackTrace(); 
					utils.stop_load(GameActivity.this);
					show_toast("Error : "+e.getMessage());
				}
			}
		}

		SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
		sendPostReqAsyncTask.execute();
	}
	public void show_toast(String msg)
	{
		final Toast toast = Toast.makeText(getApplicationContext(), msg,  Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Removes the session keys; on Android, putString with a null value acts like remove for that
	 * key.
	 */
	public void  clearvalue()
	{
		SharedPreferences.Editor edit = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
		edit.putString("msg", null);
	    edit.putString("username", null);
	    edit.putString("level", null); 
        edit.putString("point", null);
        edit.putString("id", null);   
        edit.putString("offline_point", null);
        edit.putString("last_win", null);
        edit.putString("neutral_boolean", null);
        
        edit.commit(); 
	}

	/**
	 * Clears the session and replaces this screen with the login screen.
	 */
	public void logout()
	{
		clearvalue();

		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * Balance-limit notice that cannot be dismissed; its only button logs the user out.
	 */
	public void show_limitpopup() {
	    AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.this).create();

	    alertDialog.setTitle(R.string.limit_title);

	    alertDialog.setMessage(getString(R.string.limit_text));
	    
		alertDialog.setCancelable(false);
	    
	    alertDialog.setButton(
	    AlertDialog.BUTTON_POSITIVE ,"OK", new DialogInterface.OnClickListener() 
	                {
	                    public void onClick(DialogInterface dialog, int which) {
	                    	logout();

	                    }
	                }); 
	 
	   
	    alertDialog.show();
	}
}
