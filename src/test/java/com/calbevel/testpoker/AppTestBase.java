/*
 * Shared setup and helpers for the activity tests. Before each test it starts GameServer, puts
 * account 1 back at 500 points and clears the game's static bet state. Tests drive screens by
 * clicking views and idling the main looper so that posted work and server answers run. signIn,
 * game and next chain the login screen into the game screen by following the intent that each
 * activity starts.
 */
package com.calbevel.testpoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.GameServer;

/** The device's part and the stand-in server, as the app meets them; the accounts of stubs/accounts.txt. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void device() throws Exception {
		GameServer.start();
		// start() returns early while the server is already running and then rereads no accounts,
		// so points changed by an earlier test are reset here.
		GameServer.accounts.get("1")[6] = "500";
		// Every media source gets empty media info, so the shadow player accepts the sounds the
		// app plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// the requests run as soon as they are made; their answers come when the main looper idles
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// bet and offline_points are static in GameActivity and would otherwise carry over from
		// the previous test.
		GameActivity.bet = 0;
		GameActivity.offline_points = 0;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0);
	}

	static void online(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes utils.hasInternet report offline.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
	}

	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static LoginActivity signIn(String email, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edt_email)).setText(email);
		((EditText) login.findViewById(R.id.edt_pass)).setText(password);
		login.findViewById(R.id.textView1).performClick();
		// Zero time runs the answers already posted to the main looper without moving its clock.
		idle(0);
		return login;
	}

	/** signs in with the active account, accepts the terms and opens the game it starts */
	static GameActivity game() {
		LoginActivity login = signIn("player@example.com", "secret");
		// The latest dialog is the terms dialog, and its positive button accepts them.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		return next(login, GameActivity.class);
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the shadow's list, so each started activity
		// can be followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
