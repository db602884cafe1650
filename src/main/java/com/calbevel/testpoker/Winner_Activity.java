/*
 * Runs a gamble on a win. It receives the win points and the last bet, and the player picks
 * Minimum, Neutral or Maximum. Each tap on the card draws a fresh Deck and Hand, shows the fourth
 * card and, one second later, compares its rank plus one with 7. A correct guess doubles the stake
 * (or quadruples it for an allowed Neutral) and turns the card back for another round; a wrong
 * guess ends the game. Closing adds the stake to the stored point and either syncs with the server
 * through update_point or adds the net result to GameActivity.offline_points.
 */
package com.calbevel.testpoker;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class Winner_Activity extends Activity {

	RadioButton radioMax, radioNeutral, radioMin;
	RadioGroup radioGroup;

	SharedPreferences prefs;

	ImageView btn_firstcard;

	/**
	 * Holds the current guess. It stays "Minimum" until a radio button is tapped.
	 */
	String radio_check = "Minimum";
	String Win_point = "";

	/**
	 * The running stake. It starts at win_last_play and is multiplied by each correct guess.
	 */
	int points_overall;
	private static final String MY_PREFS_NAME = null;

	Hand hand;
	Short selected_card;
	TextView current_credit;

	int pay;
	Animation from_middle;
	TextView neutral_text;
	/**
	 * Comes from the neutral_click extra (default true). When false, the neutral text is cleared
	 * and a rank of 7 loses even if Neutral is picked.
	 */
	Boolean neutral_click;
	Boolean volume_btn = true;
	/**
	 * last_bet is subtracted from the stake when reporting, so the server and the offline total
	 * get the net gain, not the gross stake.
	 */
	int win_last_play, last_bet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_winner);

		prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

		radioGroup = (RadioGroup) findViewById(R.id.radioSex);
		radioMax = (RadioButton) findViewById(R.id.radioMax);
		radioNeutral = (RadioButton) findViewById(R.id.radioNeutral);
		radioMin = (RadioButton) findViewById(R.id.radioMin);
		btn_firstcard = (ImageView) findViewById(R.id.btn_firstcard);

		from_middle = AnimationUtils.loadAnimation(this, R.anim.from_middle);

		neutral_text = (TextView) findViewById(R.id.neutral_text);
		current_credit = (TextView) findViewById(R.id.current_credit);

		
		  ActionBar actionBar = getActionBar();
		  actionBar.setDisplayHomeAsUpEnabled(true);
		 
		

		
		Intent mIntent = getIntent();
		pay = mIntent.getIntExtra("Win_Point", 0);
		neutral_click = mIntent.getBooleanExtra("neutral_click", true);
		win_last_play = mIntent.getIntExtra("win_lastplay", 0);
		last_bet = mIntent.getIntExtra("last_bet", 0);
		current_credit.setText("Game Win Point : " + win_last_play);

		points_overall = win_last_play;

		Log.d("pay ----> ", pay + "");
		Log.d("neutral_click ----> ", neutral_click + "");
		Log.d("win_last_play ----> ", win_last_play + "");
		// equals(true) compares the boxed Boolean by value.
		if (!neutral_click.equals(true)) {
			neutral_text.setText("");
		}
		radioMax.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				radio_check = "Maximum";

			}
		});

		btn_firstcard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Deck deck = new Deck();
				hand = new Hand(deck);
				
				Log.d("Card Name", "hand.card_get()"+hand.card_get().length);

				// Only the fourth card is used. Its toString must name a drawable, and
				// getIdentifier returns 0 when no drawable matches.
				Card[] cards_num = hand.card_get();
				selected_card = 0;
				int cardID = 0;
				try {
					cardID = getResources()
							.getIdentifier(cards_num[3].toString(), "drawable",
									getPackageName());
				} catch (NumberFormatException e) {
				}
				btn_firstcard.setBackgroundResource(cardID);
				animation_call();

				// The rank plus one is compared with 7. A rank of 6 gives exactly 7, the neutral
				// value; a rank of 3 gives 4, which wins only on Minimum.
				selected_card = cards_num[3].getRank();
				selected_card = (short) (selected_card + 1);

				// below 7 wins on "Minimum", above 7 on "Maximum", exactly 7 is neutral
				Handler handler = new Handler();
				// The result is decided one second after the card is shown, so the reveal
				// animation plays first.
				handler.postDelayed(new Runnable() {
					public void run() {
						if (selected_card < 7) {
							if (radio_check.equals("Minimum")) {
								rotate_card();

							} else {
								finish_game();
							}

						} else if (selected_card > 7) {
							if (radio_check.equals("Maximum")) {
								rotate_card();
							} else {

								finish_game();
							}

						} else {

							// A 7 wins only when Neutral is both allowed and selected; every other
							// choice loses and ends the game.
							if (neutral_click.equals(true) && radio_check.equals("Neutral")) {
								neutral_true();
							} else {
								Toast.makeText(getApplicationContext(),
										"You Loss", Toast.LENGTH_LONG).show();
								finish_game();
							}

						}

					}

				}, 1000);

			}
		});

		radioNeutral.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				radio_check = "Neutral";

			}
		});

		radioMin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				radio_check = "Minimum";

			}
		});

	}

	/**
	 * Doubles the stake on a correct Minimum or Maximum guess, for example 50 becomes 100. It then
	 * shows the card back so the next tap can draw again.
	 */
	public void rotate_card() {

		points_overall *= 2;

		current_credit.setText("Game Win Point : " + points_overall);
		volume_btn = true;

		btn_firstcard.setBackgroundResource(R.drawable.back_design);
		animation_call();

	}

	/**
	 * Quadruples the stake on a correct neutral guess, for example 50 becomes 200.
	 */
	public void neutral_true() {
		points_overall *= 4;

		current_credit.setText("Game Win Point : " + points_overall);
		volume_btn = true;

		btn_firstcard.setBackgroundResource(R.drawable.back_design);

		animation_call();

	}

	public void continue_click(View v) {
		Toast.makeText(getApplicationContext(),
				"The game is in continue mode", Toast.LENGTH_LONG).show();
	}

	/**
	 * Banks the stake locally first. With a stored point of "300" and a stake of 100, point
	 * becomes "400" and last_win "100". parseInt throws if no point is stored.
	 */
	public void close_click(View v) {
		utils.start_load(Winner_Activity.this);
		SharedPreferences.Editor edit = getSharedPreferences(MY_PREFS_NAME,
				MODE_PRIVATE).edit();
		int total_point = points_overall
				+ Integer.parseInt(prefs.getString("point", null));
		edit.putString("last_win", Integer.toString(points_overall));
		edit.putString("point", Integer.toString(total_point));
		edit.commit();

		// Online, any offline balance is settled first: a positive balance is sent as Credit, a
		// negative one as Debit of its absolute value, and the balance is then reset to zero.
		// After that the net gain is credited; a stake of 100 with last_bet 20 sends Credit "80".
		if (utils.hasInternet(Winner_Activity.this)) {

			this.runOnUiThread(new Runnable() {
				public void run() {

					if (GameActivity.offline_points > 0) {
						update_point("Credit",
								Integer.toString(GameActivity.offline_points));
						SharedPreferences.Editor editor = getSharedPreferences(
								MY_PREFS_NAME, MODE_PRIVATE).edit();
						editor.putString("offline_point", "0");
						editor.commit();
						GameActivity.offline_points = 0;
					} else if (GameActivity.offline_points < 0) {
						update_point("Debit", Integer
								.toString(GameActivity.offline_points * -1));

						SharedPreferences.Editor editor = getSharedPreferences(
								MY_PREFS_NAME, MODE_PRIVATE).edit();
						editor.putString("offline_point", "0");
						editor.commit();
						GameActivity.offline_points = 0;
					}

					update_point("Credit",
							Integer.toString(points_overall - last_bet));
				}
			});

		} else {
			// Offline, the net gain is added to the running offline balance and persisted. Stake
			// 100 with last_bet 20 adds 80.
			GameActivity.offline_points = GameActivity.offline_points
					+ points_overall - last_bet;
			edit.putString("offline_point", Integer.toString(GameActivity.offline_points));
			edit.commit();
			utils.stop_load(Winner_Activity.this);
			finish();
			utils.left_right(Winner_Activity.this);
		}

	}

	public void animation_call() {
		btn_firstcard.startAnimation(from_middle);

	}

	private void finish_game() {
		Toast.makeText(getApplicationContext(), "You Loss", Toast.LENGTH_LONG)
				.show();
		finish();
		utils.left_right(Winner_Activity.this);
	}

	/**
	 * Every menu item, including home/up, goes through onBackPressed and so banks the stake.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();

		return true;
	}

	@Override
	public void onBackPressed() {

		// Back also banks the stake, so leaving by back keeps the points a loss would discard.
		close_click(btn_firstcard);

	}

	/**
	 * Posts Type, UserId (the stored id) and Point to the update_api string resource. Whatever the
	 * outcome, onPostExecute finishes the activity and stops the loader. A null result, meaning
	 * the request failed, passes the same status and amount to GameActivity.keep_offline_point.
	 */
	public void update_point(String status, String point) {
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
			@Override
			protected String doInBackground(String... params) {

				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(getResources().getString(
						R.string.update_api));

				Log.d("Type", params[0]);
				Log.d("UserId", prefs.getString("id", null));
				Log.d("Points", params[1]);

				BasicNameValuePair TypeBasicNameValuePair = new BasicNameValuePair(
						"Type", params[0]);
				BasicNameValuePair userBasicNameValuePair = new BasicNameValuePair(
						"UserId", prefs.getString("id", null));
				BasicNameValuePair pointBasicNameValuePair = new BasicNameValuePair(
						"Point", params[1]);

				List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
				nameValuePairList.add(TypeBasicNameValuePair);
				nameValuePairList.add(userBasicNameValuePair);

				nameValuePairList.add(pointBasicNameValuePair);

				try {
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
							nameValuePairList);
					httpPost.setEntity(urlEncodedFormEntity);

					try {
						HttpResponse httpResponse = httpClient
								.execute(httpPost);
						InputStream inputStream = httpResponse.getEntity()
								.getContent();
						InputStreamReader inputStreamReader = new InputStreamReader(
								inputStream);
						BufferedReader bufferedReader = new BufferedReader(
								inputStreamReader);
						StringBuilder stringBuilder = new StringBuilder();
						String bufferedStrChunk = null;

						while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
							stringBuilder.append(bufferedStrChunk);
						}

						return stringBuilder.toString();

					} catch (ClientProtocolException cpe) {
						cpe.printStackTrace();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}

				} catch (UnsupportedEncodingException uee) {
					uee.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
			
				Log.d("Result", result + "");
				finish();
				utils.left_right(Winner_Activity.this);
				utils.stop_load(Winner_Activity.this);
				if (result == null) {
					GameActivity.keep_offline_point(Winner_Activity.this, status, point);
					return;
				}
				
				try {

					JSONObject obj = new JSONObject(result);
					// Only checks that a result array is present; its contents are not read.
					obj.getJSONArray("result");

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
		sendPostReqAsyncTask.execute(status, point);
	}

}
