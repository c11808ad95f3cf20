/*
 * Checks that the exit command on the main menu first asks for a name when a championship score
 * reaches the top ten, then saves it, releases the game and ends the MIDlet. The class has one
 * test, which calls start() itself.
 */
package br.com.obbetix.progoal;

import static br.com.obbetix.progoal.Emulator.*;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

	@Test
	public void quitAsksForTheNameOfATopTenChampionshipScoreThenExits() throws Exception {
		start();
		choose(mainMenu(), 0);
		choose(await(ControlMenu.class), 30);
		choose(await(MainMenu.class), 34);
		await(FlagPickerCanvas.class);
		set(PenaltyCanvas.class, "score", 900);

		MainMenu2 menu = mainMenu();
		// With a score of 900 in play, exiting opens the name box instead of quitting at once.
		command(menu, 8, Command.EXIT, menu);
		TextBox name = await(TextBox.class);
		name.setString("Bo");
		command(name, 15, Command.SCREEN, AppCore.menus);

		// The name is saved, the game released and the MIDlet destroyed.
		assertTrue(((HighScoreStore) get(AppCore.class, "storage")).listScores().contains("Gil:1000\nBo:900\nHugo:800\n"));
		// After exit, the menus, the game thread and the current MIDlet are all gone.
		assertNull(AppCore.menus);
		assertNull(get(GameController.class, "thread"));
		assertNull(MIDletBridge.getCurrentMIDlet());
	}
}
