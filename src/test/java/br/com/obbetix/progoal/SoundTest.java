package br.com.obbetix.progoal;

import static br.com.obbetix.progoal.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Gauge;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

	/** Sets the sound level with the settings' first gauge and saves it. */
	private static OptionsList setSoundLevel(int level) throws Exception {
		choose(mainMenu(), 1);
		OptionsList options = await(OptionsList.class);
		options.setSelectedIndex(0, true);
		options.commandAction(OptionsList.SELECT_COMMAND, options);
		GaugeForm gauge = await(GaugeForm.class);
		assertEquals(text(11), gauge.getTitle());
		((Gauge) gauge.get(0)).setValue(level);
		command(gauge, 15, Command.SCREEN, gauge);
		return await(OptionsList.class);
	}

	@Test
	public void soundLevelAndVibrationFromTheSettingsReachTheClipsAndPersist() throws Exception {
		start();
		// All six clips were opened through Java Sound. The goal clip's player is then swapped
		// for one that notes what MusicPlayer asks of it.
		for (String clip : new String[] { "goalkeeperSound", "kickSound", "postSound", "netSound", "goalSound", "refereeSound" })
			assertNotNull(clip, ((MusicPlayer) get(FeedbackManager.class, clip)).player);
		final StringBuffer calls = new StringBuffer();
		((MusicPlayer) get(FeedbackManager.class, "goalSound")).player = (Player) Proxy.newProxyInstance(
				Player.class.getClassLoader(), new Class<?>[] { Player.class }, (proxy, method, args) -> {
					calls.append(method.getName()).append(' ');
					return null;
				});
		AppCore game = (AppCore) get(MenuController.class, "resources");

		setSoundLevel(0);
		game.playSound((byte) 5);
		Thread.sleep(500);
		assertEquals("", calls.toString());

		OptionsList options = setSoundLevel(7);
		assertEquals(text(11) + " 7", options.getString(0));
		assertEquals(7, SettingsStore.getSoundVolume());
		game.playSound((byte) 5);
		waitUntil("the goal clip to start", () -> calls.toString().equals("stop start "));

		// Vibration, on by default, is switched off in its own list.
		assertTrue(SettingsStore.isVibrationOn());
		options.setSelectedIndex(2, true);
		options.commandAction(OptionsList.SELECT_COMMAND, options);
		SettingsList vibration = await(SettingsList.class);
		assertEquals(text(10), vibration.getTitle());
		choose(vibration, 14);
		assertEquals(text(10) + " " + text(14), await(OptionsList.class).getString(2));
		assertFalse(SettingsStore.isVibrationOn());

		// The record store keeps both for the next options list.
		OptionsList again = new OptionsList(AppCore.menus);
		assertEquals(text(11) + " 7", again.getString(0));
		assertEquals(text(10) + " " + text(14), again.getString(2));

		// On an Italian phone the switched-off vibration reads "Disattivato".
		System.setProperty("microedition.locale", "it-IT");
		new LocalizedStrings(game);
		assertEquals("Vibrazione Disattivato", new OptionsList(AppCore.menus).getString(2));
	}
}
