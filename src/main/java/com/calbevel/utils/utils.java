/*
 * Static helpers that the screens share: a network check, one loading spinner, screen transition
 * animations and alert dialogs. start_load keeps its spinner in a static field, and stop_load
 * dismisses that same spinner. Every plain notice is built by message with a title, a text and an
 * OK button. Only the terms dialog does more, because accepting it calls LoginActivity.terms().
 */
package com.calbevel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calbevel.testpoker.LoginActivity;
import com.calbevel.testpoker.R;

public class utils {

	static ProgressDialog progressDialog;

	public static boolean hasInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null, which counts as offline, and so
		// does a network that exists but is not connected.
		return info != null && info.isConnected();
	}

	public static void start_load(Activity activity) {
		progressDialog = ProgressDialog.show(activity, null,
				activity.getString(R.string.loading));
	}

	public static void stop_load(Activity activity) {
		// The field is null until the first start_load, so a stop_load before that does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/** after finish(): the screen leaves to the right */
	public static void left_right(Activity activity) {
		activity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

	/** after startActivity: the new screen comes in */
	public static void right_left(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	/**
	 * The OK button has no listener, so pressing it just closes the dialog.
	 */
	private static AlertDialog.Builder message(Activity activity, int title,
			int text) {
		return new AlertDialog.Builder(activity).setTitle(title)
				.setMessage(text).setPositiveButton(android.R.string.ok, null);
	}

	public static void show_internetpopup(Activity activity) {
		message(activity, R.string.internet_title, R.string.internet_text)
				.show();
	}

	public static void show_termscondition(Activity activity) {
		// The terms dialog cannot be dismissed with back or by touching outside it. Only accepting
		// calls LoginActivity.terms(); declining just closes it.
		new AlertDialog.Builder(activity).setTitle(R.string.terms_title)
				.setMessage(R.string.terms_text).setCancelable(false)
				.setPositiveButton(R.string.terms_accept,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								LoginActivity.terms();
							}
						})
				.setNegativeButton(R.string.terms_decline, null).show();
	}

	public static void no_credit(Activity activity) {
		message(activity, R.string.no_credit_title, R.string.no_credit_text)
				.show();
	}

	public static void account_close(Activity activity) {
		message(activity, R.string.account_close_title,
				R.string.account_close_text).show();
	}

	public static void show_alert(Activity activity) {
		message(activity, R.string.register_title, R.string.register_text)
				.show();
	}

	public static void show_creditpopup(Activity activity) {
		message(activity, R.string.credit_title, R.string.credit_text).show();
	}
}
