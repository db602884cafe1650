/*
 * Signs in through the login form against GameServer and checks where each answer leads. A good
 * account goes through the terms dialog into the game. Bad fields, wrong passwords and no answer
 * give toasts. No network, no credit and a closed account give dialogs. Once a profile is saved, a
 * new login screen jumps straight to the game.
 */
package com.calbevel.testpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServer;

public class LoginActivityTest extends AppTestBase {

	@Test
	public void goodAccountAcceptsTheTermsIntoTheGame() {
		LoginActivity login = signIn("player@example.com", "secret");
		// A good sign-in first asks for the terms.
		assertEquals(login.getString(R.string.terms_text), dialogMessage());
		// game() signs in again on a new login screen and accepts the terms; account 1's id and
		// its 500 points pass to the game.
		GameActivity game = game();
		assertEquals("500", text(game, R.id.txt_win_point));
		assertEquals("player", prefs().getString("username", null));
		assertEquals("1", game.getIntent().getStringExtra("id"));
	}

	@Test
	public void refusesEmptyFieldsAndABadEmail() {
		signIn("player@example.com", "");
		assertEquals("Please check both fields", ShadowToast.getTextOfLatestToast());
		signIn("player.example.com", "secret");
		assertEquals("Email is not valid", ShadowToast.getTextOfLatestToast());
		// This address passes the email check, so the server is asked. No account matches, and the
		// refusal shows the same toast as a wrong password.
		signIn("Player-2@Mail.Example1.com", "secret");
		assertEquals("Try after some time", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineShowsTheInternetPopup() {
		online(false);
		LoginActivity login = signIn("player@example.com", "secret");
		assertEquals(login.getString(R.string.internet_text), dialogMessage());
	}

	@Test
	public void serverAnswersOtherThanAGoodAccount() {
		// These two accounts get the no-credit and closed-account dialogs in place of the terms.
		LoginActivity login = signIn("broke@example.com", "secret");
		assertEquals(login.getString(R.string.no_credit_text), dialogMessage());
		signIn("closed@example.com", "secret");
		assertEquals(login.getString(R.string.account_close_text), dialogMessage());
		signIn("player@example.com", "wrong");
		assertEquals("Try after some time", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noAnswerAfterASignInIsNoSignIn() {
		signIn("player@example.com", "secret");
		// With the server down, the second sign-in gets no answer and is refused with the same
		// toast as a wrong password.
		GameServer.stop();
		signIn("player@example.com", "secret");
		assertEquals("Try after some time", ShadowToast.getTextOfLatestToast());
		// no terms again: the last dialog is the closed loading one
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void savedProfileGoesStraightToTheGame() {
		// A completed sign-in saves the profile. A new login screen then starts the game at once
		// with the saved 500 points and finishes itself.
		game();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("500", next.getStringExtra("point"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerLinkShowsTheAccountAlert() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// textView2 opens the register alert.
		login.findViewById(R.id.textView2).performClick();
		assertEquals(login.getString(R.string.register_text), dialogMessage());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
