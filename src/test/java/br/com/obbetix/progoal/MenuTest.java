/*
 * Checks the screens around a match: the game-type menus, pausing, and the name prompt for a high
 * score. Tests choose rows and press commands by string id through Emulator, and read static
 * fields of GameController and PenaltyCanvas to see what each choice set up. The record store
 * lives in memory, so this JVM starts from the game's own score list, and only the last test adds
 * scores to it. Each test goes back to the main menu first, so none relies on the screen another
 * one left behind.
 */
package br.com.obbetix.progoal;

import static br.com.obbetix.progoal.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	static boolean paused() throws Exception {
		// The pause flag is a static field of GameController.
		return ((Boolean) get(GameController.class, "paused")).booleanValue();
	}

	@Test
	public void newGameLeadsThroughTheGameTypesToAMatchAndBackStepsOneScreen() throws Exception {
		choose(mainMenu(), 0);
		ControlMenu types = await(ControlMenu.class);
		assertEquals(text(28), types.getTitle());

		choose(types, 29);
		SubMenu training = await(SubMenu.class);
		command(training, 9, Command.EXIT, training);
		// Back from either submenu returns the very ControlMenu instance, not a new one.
		assertSame(types, await(ControlMenu.class));

		choose(types, 30);
		MainMenu difficulty = await(MainMenu.class);
		command(difficulty, 9, Command.EXIT, difficulty);
		assertSame(types, await(ControlMenu.class));

		command(types, 9, Command.EXIT, types);
		await(MainMenu2.class);

		choose(mainMenu(), 0);
		choose(await(ControlMenu.class), 29);
		choose(await(SubMenu.class), 36);
		await(FlagPickerCanvas.class);
		// Training row 36 sets mode 0 and level -2.
		assertEquals(0, getInt(PenaltyCanvas.class, "mode"));
		assertEquals(-2, getInt(PenaltyCanvas.class, "level"));

		choose(mainMenu(), 0);
		choose(await(ControlMenu.class), 30);
		choose(await(MainMenu.class), 33);
		await(FlagPickerCanvas.class);
		assertEquals(1, getInt(PenaltyCanvas.class, "mode"));
		// Championship row 33 sets level 1, the professional table in RulesTest.
		assertEquals(1, getInt(PenaltyCanvas.class, "level"));
	}

	@Test
	public void pauseOpensTheMainMenuWithContinueWhichReturnsToThePausedMatch() throws Exception {
		choose(mainMenu(), 0);
		choose(await(ControlMenu.class), 29);
		choose(await(SubMenu.class), 35);
		FlagPickerCanvas picker = await(FlagPickerCanvas.class);
		picker.keyPressed(Canvas.KEY_NUM5);
		picker.keyPressed(Canvas.KEY_NUM5);
		PenaltyCanvas pitch = await(PenaltyCanvas.class);

		// The pound key opens the main menu over the running match.
		pitch.keyPressed(Canvas.KEY_POUND);
		MainMenu2 menu = await(MainMenu2.class);
		// While a match is paused, row 0 becomes the continue row.
		assertEquals(text(6), menu.getString(0));
		assertTrue(paused());

		choose(menu, 6);
		assertSame(pitch, await(PenaltyCanvas.class));
		// Continue only brings the pitch back; the match stays paused until key 1 is pressed.
		assertTrue(paused());
		pitch.keyPressed(Canvas.KEY_NUM1);
		assertFalse(paused());
		waitUntil("the round to go on", () -> getInt(PenaltyCanvas.class, "state") == 1);

		// A new game takes the "Continue" row away again.
		choose(mainMenu(), 0);
		await(ControlMenu.class);
		assertEquals(text(0), mainMenu().getString(0));
	}

	@Test
	public void championshipScoreInTheTopTenIsAskedForANameAndListedInOrder() throws Exception {
		choose(mainMenu(), 0);
		choose(await(ControlMenu.class), 30);
		choose(await(MainMenu.class), 34);
		await(FlagPickerCanvas.class);
		set(PenaltyCanvas.class, "score", 1500);

		choose(mainMenu(), 0);
		TextBox name = await(TextBox.class);
		// The semicolon is kept as typed in the listing below.
		name.setString("Z;ed");
		// The name box's commands go to AppCore.menus, not to the box itself.
		command(name, 15, Command.SCREEN, AppCore.menus);
		await(ControlMenu.class);

		set(PenaltyCanvas.class, "score", 1900);
		choose(mainMenu(), 0);
		// Leaving with Back still saves the score, under the name Anon.
		command(await(TextBox.class), 9, Command.BACK, AppCore.menus);
		await(ControlMenu.class);

		choose(mainMenu(), 3);
		Form scores = await(MessageForm.class);
		assertEquals(text(3), scores.getTitle());
		// The list is in descending order and holds ten rows, so 1500 lands between 1600 and 1400,
		// and 1900 lands between 2000 and 1800.
		assertEquals("Ana:2000\nAnon:1900\nBia:1800\nCaio:1600\nZ;ed:1500\nDavi:1400\nElisa:1200\nGil:1000\nHugo:800\nIris:600\n",
				((StringItem) scores.get(0)).getText());
		command(scores, 9, Command.BACK, (MessageForm) scores);
		await(MainMenu2.class);
	}
}
