/*
 * Plays whole penalty rounds through the running game and checks how each outcome is counted. Each
 * test walks from the main menu to a game type, picks both teams on the flag picker, then lets
 * kick() step the pitch with key 5, timing every press by reading PenaltyCanvas's static fields by
 * reflection. The waits show the states the round passes through: 1 for the kicker ready, 5 for a
 * replay and 9 for the outcome. Both tests share the game that start() brings up once for the
 * class, so each begins from mainMenu() and not from whatever screen the previous test left.
 */
package br.com.obbetix.progoal;

import static br.com.obbetix.progoal.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class MatchTest {

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	/** Picks both teams with key 5 and waits for the pitch. */
	static PenaltyCanvas pickTeams() throws Exception {
		// Key presses go straight to keyPressed, so two presses of 5 settle both teams without any
		// key timing.
		FlagPickerCanvas picker = await(FlagPickerCanvas.class);
		picker.keyPressed(Canvas.KEY_NUM5);
		picker.keyPressed(Canvas.KEY_NUM5);
		return await(PenaltyCanvas.class);
	}

	static int state() throws Exception {
		// The field is static, so it can be read without holding the canvas.
		return getInt(PenaltyCanvas.class, "state");
	}

	/**
	 * Steps a round with key 5 from the help box through power, direction and height, each taken
	 * when its meter shows the given value, on a day without wind, and waits for the outcome.
	 */
	static void kick(PenaltyCanvas pitch, final int power, final int direction, final int height) throws Exception {
		waitUntil("the kicker ready", () -> state() == 1);
		pitch.keyPressed(Canvas.KEY_NUM5);
		// waitUntil polls every millisecond, so the meter has to pass through this exact value; if
		// it never shows it, the wait fails after 30 seconds.
		waitUntil("the power " + power, () -> getInt(PenaltyCanvas.class, "power") == power);
		pitch.keyPressed(Canvas.KEY_NUM5);
		// The arrow is fetched only after the press that starts the direction phase, and its frame
		// number is the value the meter shows.
		final Sprite arrow = (Sprite) get(PenaltyCanvas.class, "directionArrow");
		waitUntil("the direction " + direction, () -> arrow.getFrame() == direction);
		pitch.keyPressed(Canvas.KEY_NUM5);
		final Sprite lift = (Sprite) get(PenaltyCanvas.class, "heightArrow");
		waitUntil("the height " + height, () -> lift.getFrame() == height);
		set(PenaltyCanvas.class, "windX", 0);
		set(PenaltyCanvas.class, "windY", 0);
		// Wind is set to 0 after the three meters and just before the last press, so the shot
		// depends only on the chosen power, direction and height.
		pitch.keyPressed(Canvas.KEY_NUM5);
		waitUntil("the outcome", () -> state() == 9);
	}

	static boolean flag(String name) throws Exception {
		return ((Boolean) get(PenaltyCanvas.class, name)).booleanValue();
	}

	@Test
	public void trainingPenaltyGoalIsCountedWhenTheNextRoundStarts() throws Exception {
		choose(mainMenu(), 0);
		choose(await(ControlMenu.class), 29);
		choose(await(SubMenu.class), 35);
		PenaltyCanvas pitch = pickTeams();

		kick(pitch, 20, 10, 5);
		assertTrue(flag("scored"));
		// While the outcome is shown, the goal is not yet counted.
		assertEquals(0, getInt(PenaltyCanvas.class, "goalCount"));

		pitch.keyPressed(Canvas.KEY_NUM5);
		// Accepting anything up to 1 covers both state 0 and the ready state 1 of the next round.
		waitUntil("the next round", () -> state() <= 1);
		assertEquals(1, getInt(PenaltyCanvas.class, "goalCount"));
		// The goal flag is cleared once the goal has been counted.
		assertFalse(flag("scored"));
	}

	@Test
	public void championshipRoundIsScoredAndReplayShowsTheSameShotSlowly() throws Exception {
		choose(mainMenu(), 0);
		choose(await(ControlMenu.class), 30);
		choose(await(MainMenu.class), 34);
		PenaltyCanvas pitch = pickTeams();
		// Row 34 gives championship mode 1 at level 0, which RulesTest scores by the amateur
		// table.
		assertEquals(1, getInt(PenaltyCanvas.class, "mode"));
		assertEquals(0, getInt(PenaltyCanvas.class, "level"));
		set(PenaltyCanvas.class, "score", 100);

		// The score starts at 100, so a miss at -20 cannot reach the floor of 0 and hide the
		// delta.
		kick(pitch, 20, 10, 5);
		// Mirrors the amateur table in RulesTest, checking the flags in this order. For example, a
		// goal after a deflection gives 50, so the score must reach 150.
		int delta = flag("scored") ? (flag("deflected") ? 50 : 40) : flag("hitWall") ? -15 : flag("hitKeeper") ? -10
				: flag("hitPost") ? 10 : -20;

		// 0 replays the shot at a third of the speed, with the blinking "R", to the same end.
		pitch.keyPressed(Canvas.KEY_NUM0);
		waitUntil("the replay", () -> state() == 5);
		assertTrue(flag("replaying"));
		// The replay's slower pace shows as a delayReset of 2.
		assertEquals(2, getInt(PenaltyCanvas.class, "delayReset"));
		waitUntil("the replayed outcome", () -> state() == 9);

		pitch.keyPressed(Canvas.KEY_NUM5);
		waitUntil("the next round", () -> state() <= 1);
		// The score changes only once, when the next round starts, so the replay does not add the
		// delta a second time.
		assertEquals(100 + delta, getInt(PenaltyCanvas.class, "score"));
		assertEquals(100 + delta, pitch.getScore());
	}
}
