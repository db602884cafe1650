/*
 * Drives the game screen through its views and checks its credits, its toasts, GameServer's points
 * and the saved preferences. play() forces a known hand after the deal: FOUR_KINGS wins 60 on a
 * one-point bet, and NOTHING loses the bet. With double-up on, a win opens Winner_Activity, where
 * a card is guessed against 7 and the win is collected on back. With double-up off, the win is
 * paid on the game screen.
 */
package com.calbevel.testpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServer;

public class GameActivityTest extends AppTestBase {

	/**
	 * The points GameServer holds for account 1, the account that game() signs in with.
	 */
	static int server_points() {
		return Integer.parseInt(GameServer.accounts.get("1")[6]);
	}

	/** bets one, deals, puts these cards in the hand and holds them all, then draws */
	static void play(GameActivity game, int... suitRank) {
		game.findViewById(R.id.bet_min).performClick();
		game.btn_all_click.performClick();
		View[] cards = { game.btn_first, game.btn_second, game.btn_third, game.btn_forth, game.btn_fifth };
		for (int i = 0; i < 5; i++) {
			// Each dealt card is overwritten before it is held. Because all five are held, the
			// draw replaces none and the final hand is exactly the one given.
			game.hand.cards[i] = new Card((short) suitRank[2 * i], (short) suitRank[2 * i + 1]);
			cards[i].performClick();
		}
		game.btn_all_click.performClick();
		// 2500 ms of looper time lets the draw's posted steps and the server's answer run before
		// the caller checks them.
		idle(2500);
	}

	/**
	 * Four kings and a three, which pays 60 on a bet of one.
	 */
	static final int[] FOUR_KINGS = { 0, 12, 1, 12, 2, 12, 3, 12, 0, 2 };
	/**
	 * Ace, four, six, nine and jack in mixed suits: no pair, run or flush.
	 */
	static final int[] NOTHING = { 0, 0, 1, 3, 2, 5, 3, 8, 0, 10 };

	/** turns the double-up box of the options popup off */
	static void no_double_up(GameActivity game) {
		game.findViewById(R.id.option_click).performClick();
		// Double-up starts on, so one click turns it off.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.checkbox_bet).performClick();
	}

	@Test
	public void betMinAndMaxMoveBetCreditsAndPays() {
		GameActivity game = game();
		game.findViewById(R.id.bet_min).performClick();
		game.findViewById(R.id.bet_min).performClick();
		assertEquals("2", text(game, R.id.bet_text));
		// Each bet_min adds one to the bet and takes it from the credits: 500 - 2 = 498.
		assertEquals("498", text(game, R.id.txt_win_point));
		// The first pay table entry follows the bet: 1000 at a bet of 2.
		assertEquals("1000", ((TextView) game.first_point_layout.getChildAt(0)).getText().toString());
		// bet_max raises the bet to 200 and takes it from the credits, 500 - 200 = 300. At 200, a
		// further click only toasts.
		game.findViewById(R.id.bet_max).performClick();
		assertEquals("200", text(game, R.id.bet_text));
		assertEquals("300", text(game, R.id.txt_win_point));
		game.findViewById(R.id.bet_max).performClick();
		assertEquals("Maximum bet selected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dealNeedsABetThenShowsFiveCardsToHold() {
		GameActivity game = game();
		// With no bet, the deal is refused with a toast.
		game.btn_all_click.performClick();
		assertEquals("Need to set Bet more than Zero.", ShadowToast.getTextOfLatestToast());
		game.findViewById(R.id.bet_min).performClick();
		game.btn_all_click.performClick();
		assertEquals(game.getString(R.string.check_result), game.btn_all_click.getText().toString());
		ImageView[] cards = { game.btn_first, game.btn_second, game.btn_third, game.btn_forth, game.btn_fifth };
		for (int i = 0; i < 5; i++) {
			// Each card's background is the drawable named by Card.toString, e.g. heart_12.
			// getIdentifier gives 0 for a name that does not exist, hence the first check.
			int face = game.getResources().getIdentifier(game.hand.cards[i].toString(), "drawable", game.getPackageName());
			assertNotEquals(0, face);
			assertEquals(face, shadowOf(cards[i].getBackground()).getCreatedFromResId());
		}
		// Clicking a card holds it, showing its held mark and the card_btn background; a second
		// click releases it.
		game.btn_first.performClick();
		assertEquals(View.VISIBLE, game.first_held.getVisibility());
		assertEquals(R.drawable.card_btn, shadowOf(game.first_layout.getBackground()).getCreatedFromResId());
		game.btn_first.performClick();
		assertEquals(View.INVISIBLE, game.first_held.getVisibility());
	}

	@Test
	public void drawReplacesUnheldCardsAndPaysAWin() {
		GameActivity game = game();
		// With double-up off, the win is paid on this screen and does not go to Winner_Activity.
		no_double_up(game);
		game.findViewById(R.id.bet_min).performClick();
		game.btn_all_click.performClick();
		View[] cards = { game.btn_first, game.btn_second, game.btn_third, game.btn_forth };
		// The first four cards become kings of all suits and are held; the fifth stays unheld.
		for (int i = 0; i < 4; i++) {
			game.hand.cards[i] = new Card((short) i, (short) 12);
			cards[i].performClick();
		}
		// The draw puts replacement i in place of unheld card i. Fixing replacement 4 makes the
		// hand four kings and a three.
		Card drawn = game.hand.card_secondary_get()[4] = new Card((short) 0, (short) 2);
		game.btn_all_click.performClick();
		idle(2500);
		assertEquals(drawn, game.hand.cards[4]);
		assertEquals("Four of a kind", ShadowToast.getTextOfLatestToast());
		// One point bet and 60 paid gives 500 - 1 + 60 = 559. The server, credited the pay less
		// the bet, holds 559 as well.
		assertEquals("559", text(game, R.id.txt_win_point));
		assertEquals(559, server_points());
		assertEquals(game.getString(R.string.open_card), game.btn_all_click.getText().toString());
	}

	@Test
	public void aLossDebitsTheServer() {
		GameActivity game = game();
		// The loss costs the one-point bet both on screen and on the server.
		play(game, NOTHING);
		assertEquals("You Loss", ShadowToast.getTextOfLatestToast());
		assertEquals("499", text(game, R.id.txt_win_point));
		assertEquals(499, server_points());
	}

	@Test
	public void offlinePlayIsKeptAndSentOnTheNextDrawOnline() {
		GameActivity game = game();
		// Offline, each result is added to the offline_point preference and does not reach the
		// server.
		online(false);
		no_double_up(game);
		// The loss keeps -1, and the win then adds 59, which leaves 58.
		play(game, NOTHING);
		play(game, FOUR_KINGS);
		// a win is kept as it is paid online: the pay less the bet
		assertEquals("58", prefs().getString("offline_point", null));
		assertEquals(500, server_points());
		online(true);
		// Back online, the next draw sends the kept 58 together with its own loss: 500 + 58 - 1 =
		// 557.
		play(game, NOTHING);
		assertEquals("0", prefs().getString("offline_point", null));
		assertEquals(557, server_points());
	}

	@Test
	public void aDebitTheServerMissesIsKeptForTheNextDraw() throws Exception {
		GameActivity game = game();
		// With the server down, the loss's debit request gets no answer.
		GameServer.stop();
		play(game, NOTHING);
		// Running the failed answer keeps the -1 for the next draw.
		idle(0);
		assertEquals("-1", prefs().getString("offline_point", null));
		GameServer.start();
		// The next draw sends both losses: 500 - 1 - 1 = 498.
		play(game, NOTHING);
		assertEquals(498, server_points());
	}

	@Test
	public void doubleUpDoublesAWinAndCollectsIt() {
		GameActivity game = game();
		play(game, FOUR_KINGS);
		// With double-up on, the win opens Winner_Activity showing the 60 won.
		Winner_Activity winner = next(game, Winner_Activity.class);
		assertEquals("Game Win Point : 60", text(winner, R.id.current_credit));
		// The first card button reveals a card, whose value is held in selected_card.
		winner.btn_firstcard.performClick();
		int card = winner.selected_card;
		// the choice that wins on this card: below 7 Minimum, above 7 Maximum; a 7 pays x4 (neutral on)
		winner.findViewById(card < 7 ? R.id.radioMin : card > 7 ? R.id.radioMax : R.id.radioNeutral).performClick();
		idle(1000);
		// points_overall is the win after the guess: 60 × 2 = 120, or 240 on a 7.
		assertEquals(card == 7 ? 240 : 120, winner.points_overall);
		// continue_click keeps the double-up going and only shows a toast.
		winner.continue_click(null);
		assertEquals("The game is in continue mode", ShadowToast.getTextOfLatestToast());
		// Back collects the win. The server gets the win less the bet, e.g. 500 + 120 - 1 = 619,
		// and point stores the screen's credits, 499 + 120 = 619.
		winner.onBackPressed();
		idle(0);
		assertTrue(winner.isFinishing());
		assertEquals(500 + winner.points_overall - 1, server_points());
		assertEquals(Integer.toString(499 + winner.points_overall), prefs().getString("point", null));
	}

	@Test
	public void collectingOfflineKeepsTheWinAndGoesBack() {
		GameActivity game = game();
		online(false);
		// Offline, collecting on back keeps 60 less the bet as offline_point 59 and stores 499 +
		// 60 = 559 as point. The server stays at 500.
		play(game, FOUR_KINGS);
		Winner_Activity winner = next(game, Winner_Activity.class);
		winner.onBackPressed();
		assertTrue(winner.isFinishing());
		assertEquals("559", prefs().getString("point", null));
		assertEquals("59", prefs().getString("offline_point", null));
		assertEquals(500, server_points());
	}

	@Test
	public void aCollectTheServerMissesIsKept() {
		GameActivity game = game();
		play(game, FOUR_KINGS);
		Winner_Activity winner = next(game, Winner_Activity.class);
		// A collect that the server never answers is kept as offline_point 59, the same as an
		// offline collect.
		GameServer.stop();
		winner.onBackPressed();
		idle(0);
		assertTrue(winner.isFinishing());
		assertEquals("59", prefs().getString("offline_point", null));
	}

	@Test
	public void doubleUpLosesOnTheWrongChoice() {
		GameActivity game = game();
		play(game, FOUR_KINGS);
		Winner_Activity winner = next(game, Winner_Activity.class);
		// Redraws until the card is not a 7, idling a second before each draw, so that a losing
		// side exists.
		do {
			idle(1000);
			winner.btn_firstcard.performClick();
		} while (winner.selected_card == 7);
		// Picking the opposite of the winning side loses.
		winner.findViewById(winner.selected_card < 7 ? R.id.radioMax : R.id.radioMin).performClick();
		idle(1000);
		assertEquals("You Loss", ShadowToast.getTextOfLatestToast());
		assertTrue(winner.isFinishing());
		// After the loss, the server still holds 500 points.
		assertEquals(500, server_points());
	}

	@Test
	public void aSevenPaysOnlyWhenNeutralIsChosen() {
		GameActivity game = game();
		play(game, FOUR_KINGS);
		Winner_Activity winner = next(game, Winner_Activity.class);
		winner.btn_firstcard.performClick();
		// Each right guess on a card other than 7 keeps the double-up going, so this loop redraws
		// until a 7 appears.
		while (winner.selected_card != 7) {
			winner.findViewById(winner.selected_card < 7 ? R.id.radioMin : R.id.radioMax).performClick();
			idle(1000);
			winner.btn_firstcard.performClick();
		}
		// On a 7, Minimum is a losing choice, so the double-up ends and the screen closes.
		winner.findViewById(R.id.radioMin).performClick();
		idle(1000);
		assertTrue(winner.isFinishing());
	}

	@Test
	public void optionsToggleSoundDoubleUpAndNeutralThenLogOut() {
		GameActivity game = game();
		game.findViewById(R.id.option_click).performClick();
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		ImageView volume = options.findViewById(R.id.img_volume);
		volume.performClick();
		// The volume image switches between the mute and volume drawables.
		assertEquals(R.drawable.mute, shadowOf(volume.getDrawable()).getCreatedFromResId());
		volume.performClick();
		assertEquals(R.drawable.volume, shadowOf(volume.getDrawable()).getCreatedFromResId());
		CheckBox neutral = options.findViewById(R.id.checkbox_neutral);
		// The neutral box starts checked, so one click saves neutral_boolean as false.
		neutral.performClick();
		assertEquals("false", prefs().getString("neutral_boolean", null));
		// Turning double-up off hides the neutral box and sets bat_on to false.
		options.findViewById(R.id.checkbox_bet).performClick();
		assertEquals(View.INVISIBLE, neutral.getVisibility());
		assertEquals(false, game.bat_on);
		// Logging out starts LoginActivity and removes the saved username.
		options.findViewById(R.id.txt_logout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, prefs().getString("username", null));
	}

	@Test
	public void quitGameAsksThenTellsTheServerAndLogsOut() throws Exception {
		GameActivity game = game();
		game.findViewById(R.id.option_click).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_quit).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.quit_msg), dialogMessage());
		// With the server down, the quit request fails and the game stays open. The same confirm
		// button is pressed again once the server is back.
		GameServer.stop();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(game.isFinishing());
		GameServer.start();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		// A quit that the server answers returns to login, finishes the game and clears the saved
		// username.
		assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
		assertEquals(null, prefs().getString("username", null));
	}

	@Test
	public void buyCreditsShowsHowCreditsAreHad() {
		GameActivity game = game();
		game.findViewById(R.id.buy_click).performClick();
		// buy_click shows the credit popup from utils.
		assertEquals(game.getString(R.string.credit_text), dialogMessage());
	}

	@Test
	public void overTheCreditLimitLogsOut() {
		// 60000 points puts account 1 over the credit limit that the game checks on opening.
		GameServer.accounts.get("1")[6] = "60000";
		GameActivity game = game();
		assertEquals(game.getString(R.string.limit_text), dialogMessage());
		// Pressing OK on the limit dialog finishes the game and clears the saved username.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(game.isFinishing());
		assertEquals(null, prefs().getString("username", null));
	}

	@Test
	public void payTableShowsPaysTimesTheBet() {
		GameActivity game = game();
		game.findViewById(R.id.bet_min).performClick();
		game.findViewById(R.id.bet_min).performClick();
		game.findViewById(R.id.pay_table).performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		// The bet of 2 reaches the pay table as the Beat extra.
		assertEquals("2", intent.getStringExtra("Beat"));
		InformationActivity table = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
		ListView list = table.findViewById(R.id.list_view);
		// The table has 9 rows. Row 1 is Straight Flush, whose pay of 120 is its 60 times the bet
		// of 2.
		assertEquals(9, list.getAdapter().getCount());
		View straight_flush = list.getAdapter().getView(1, null, list);
		assertEquals("Straight Flush", ((TextView) straight_flush.findViewById(R.id.txt_hand)).getText().toString());
		assertEquals("120", ((TextView) straight_flush.findViewById(R.id.txt_pays)).getText().toString());
		// The cancel image and the back key each finish the table; a second copy is built from the
		// same intent to test back.
		table.findViewById(R.id.img_cancel).performClick();
		assertTrue(table.isFinishing());
		InformationActivity again = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}
}
