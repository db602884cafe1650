/*
 * Handles sign-in. If a username is already in shared preferences, it forwards the saved account
 * values to GameActivity and closes; otherwise it shows the login form. Tapping the first text
 * view validates the fields, checks connectivity and posts email and password from a background
 * task. The response's result object is kept in static fields, and msg, status and point choose
 * between a terms dialog, a no-credit notice, an account-closed notice and a retry toast. The
 * static terms method completes the flow, so it needs a prior successful response and con set in
 * onCreate.
 */
package com.calbevel.testpoker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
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

public class LoginActivity extends Activity {
	EditText edt_email, edt_pass;
		TextView textView1, textView2;
		/**
		 * Set in onCreate so the static terms method can reach this activity for preferences, for
		 * starting GameActivity and for finishing itself.
		 */
		static Context con;
		/**
		 * Winner_Activity declares the same null name, so both activities read and write the same
		 * preferences store.
		 */
		private static final String MY_PREFS_NAME = null;
	static String msg = null;
	static String status = null;
	static String username = null;
	static String email = null;
	static String level = null;
	static String point = null;
	static String id = null;
	/**
	 * Holds the first element of the login response's result array, and terms reads its remaining
	 * fields later, so it must come from a successful login before terms runs.
	 */
	static JSONObject jObj = null;
	static SharedPreferences prefs;
	
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			con=LoginActivity.this;
			prefs = getSharedPreferences(MY_PREFS_NAME,
			            MODE_PRIVATE);
			
			// A stored username counts as logged in: the saved values, including offline_point and
			// last_win, go straight to GameActivity and the form is never shown.
			String restoredText = prefs.getString("username", null);
	        if (restoredText != null) {
	        	Intent i = new Intent(getApplicationContext(), GameActivity.class);
				
				i.putExtra("msg", prefs.getString("msg", null));
				i.putExtra("username", prefs.getString("username", null));
				i.putExtra("level", prefs.getString("level", null));
				i.putExtra("point", prefs.getString("point", null));
				i.putExtra("id", prefs.getString("id", null));
				
				i.putExtra("offline_point", prefs.getString("offline_point", null));
				i.putExtra("last_win", prefs.getString("last_win", null));
				
				startActivity(i);
				finish();
	        }
	        
	        else
	        {

	
			setContentView(R.layout.activity_login);
			
			
			edt_email = (EditText) findViewById(R.id.edt_email);
			edt_pass = (EditText) findViewById(R.id.edt_pass);
			textView1 = (TextView) findViewById(R.id.textView1);
			textView2 = (TextView) findViewById(R.id.textView2);
			
			textView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					String email = edt_email.getText().toString()
							.trim();
					String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

					// The emptiness check uses the untrimmed text, so a field of only spaces
					// passes here. After trimming it becomes "", fails the pattern and shows
					// "Email is not valid".
					if (edt_email.getText().toString().isEmpty()||edt_pass.getText().toString().isEmpty()) {
						
						
					
	
						Toast.makeText(getApplicationContext(),
								"Please check both fields", Toast.LENGTH_LONG).show();
					}
					
					else
					{
					
					if (email.matches(emailPattern)  ) {
						
						if(utils.hasInternet(LoginActivity.this))
						{
							utils.start_load(LoginActivity.this);
						// The untrimmed field text is what gets sent, not the trimmed email used
						// for validation.
						sendPostRequest(edt_email.getText().toString(),edt_pass.getText().toString());
						
						}
						else
						{
							utils.show_internetpopup(LoginActivity.this);
						}
					
				}
					
					
				else
				{

					Toast.makeText(getApplicationContext(),
							"Email is not valid", Toast.LENGTH_LONG).show();

				}
					}
				}

			});
			textView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					utils.show_alert(LoginActivity.this);
				}
			});
			
	        }
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.login, menu);
			return true;
		}

		/**
		 * Routes a view by id: the first text view opens GameActivity with no extras, the second
		 * opens RegistrationActivity, and any other id does nothing.
		 */
		public void click(final View v) {
			switch (v.getId()) {
			case R.id.textView1:

				Intent i = new Intent(getApplicationContext(), GameActivity.class);
				startActivity(i);
				break;

			case R.id.textView2:
				startActivity(new Intent(getApplicationContext(),
						RegistrationActivity.class));
				break;

			default:
				break;
			}
		}

		/**
		 * Posts the email and password as form fields to the login_api string resource on a
		 * background thread. The response lines are joined without newlines and handed to
		 * onPostExecute. On any caught exception the loader is stopped and null is returned.
		 */
		private void sendPostRequest(String email,String pass) {
			class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
				@Override
				protected String doInBackground(String... params) {

					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(getResources().getString(
							R.string.login_api));

										
					

					BasicNameValuePair usernameBasicNameValuePair = new BasicNameValuePair(
							"email", params[0]);
					BasicNameValuePair passwordBasicNameValuePair = new BasicNameValuePair(
							"password", params[1]);
					
					List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
					nameValuePairList.add(usernameBasicNameValuePair);
					nameValuePairList.add(passwordBasicNameValuePair);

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

							// readLine strips line breaks, so a multi-line body arrives as one
							// concatenated string for the JSON parser.
							while ((bufferedStrChunk = bufferedReader
									.readLine()) != null) {
								stringBuilder.append(bufferedStrChunk);
							}

							return stringBuilder.toString();

						} catch (ClientProtocolException cpe) {
							utils.stop_load(LoginActivity.this);
							System.out
									.println("First Exception caz of HttpResponese :"
											+ cpe);
							cpe.printStackTrace();
						} catch (IOException ioe) {
							utils.stop_load(LoginActivity.this);
							System.out
									.println("Second Exception caz of HttpResponse :"
											+ ioe);
							ioe.printStackTrace();
						}

					} catch (UnsupportedEncodingException uee) {
						utils.stop_load(LoginActivity.this);
						System.out
								.println("An Exception given because of UrlEncodedFormEntity argument :"
										+ uee);
						uee.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					
					Log.d("Result", result+"");
					
					try {
						// A null result becomes "", and JSONObject rejects that with
						// JSONException. A network failure therefore lands in the catch, sets msg
						// to null and reaches the "Try after some time" branch.
						JSONObject obj = new JSONObject(result == null ? "" : result);
						// Expects a body shaped like
						// {"result":[{"msg":...,"point":...,"status":...}]}. A missing key or an
						// empty array also throws into the catch.
						jObj = obj.getJSONArray("result").getJSONObject(0);
						msg = jObj.getString("msg");
						point = jObj.getString("point");
						status = jObj.getString("status");

					}
					catch (JSONException e) {
						e.printStackTrace();
						msg = null;
						Toast.makeText(getApplicationContext(),
								"Error ++++++++++: " + e.getMessage(),
								Toast.LENGTH_LONG).show();
					}
					
					
					// Calling equals on the literal keeps a null msg from throwing; null simply
					// selects the failure branch.
					if ("Login Success".equals(msg)) {

						/** if user is active. */
						if (status.equals("1")) {
							// An active account continues only with more than zero points. A point
							// value of "0" or a negative number goes to the no-credit notice, and
							// a non-numeric value makes parseInt throw.
							if(Integer.parseInt(point)>0)
							{
							utils.stop_load(LoginActivity.this);
								utils.show_termscondition(LoginActivity.this);
							}
							else
							{
								utils.stop_load(LoginActivity.this);
								utils.no_credit(LoginActivity.this);
							}
							
						}
						/** if user is unactive.*/
						else{
							utils.stop_load(LoginActivity.this);
							utils.account_close(LoginActivity.this);
						}

					} else {
						utils.stop_load(LoginActivity.this);
						Toast.makeText(getApplicationContext(), "Try after some time", Toast.LENGTH_LONG).show();
					}
				}
			}
			SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
			sendPostReqAsyncTask.execute(email,pass);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();

			if (id == R.id.action_settings) {
				return true;
			}

			return super.onOptionsItemSelected(item);
		}
		
		
		/**
		 * Completes the login after the terms step. It copies username, level, point and id from
		 * jObj and stores them together with point_stable, last_win "0" and neutral_boolean
		 * "true". Then it starts GameActivity with the account extras and finishes con, which must
		 * be an Activity for the cast to work.
		 */
		public static void terms()
		{
			try {
				
				
				msg = jObj.getString("msg");
				username = jObj.getString("username");
				level = jObj.getString("level");
				point = jObj.getString("point");
				id = jObj.getString("id");

			} catch (JSONException e) {
				e.printStackTrace();

			}
			
			
			SharedPreferences.Editor editor = con.getApplicationContext()
					.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
			
			editor.putString("msg", msg);
			editor.putString("username", username);
			editor.putString("level", level);
			editor.putString("point", point);
			
			editor.putString("point_stable", point);
			editor.putString("id", id);
			editor.putString("last_win", "0");
			editor.putString("neutral_boolean", "true");
			
			// commit writes synchronously, so the stored username is in place before GameActivity
			// starts and before a later launch checks it in onCreate.
			editor.commit();
			
			Intent i = new Intent(con,
					GameActivity.class);
			
			i.putExtra("msg", msg);
			i.putExtra("username", username);
			i.putExtra("level", level);
			i.putExtra("point", point);
			i.putExtra("id", id);

			
			con.startActivity(i);

			
			((Activity) con).finish();
			
		}
	
	
	
}
