/*
 * Starts the emulated MIDlet and checks that launch went through the loading screen, whose thread
 * field ends null, then both splash logos, and ended on a six-entry main menu whose labels match
 * the loaded texts.
 */
package br.com.obbetix.progoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

	@Test
	public void startReachesTheMainMenuThroughLoadingScreenAndBothSplashLogos() throws Exception {
		Emulator.start();

		// The loading screen may be shown too briefly to be seen, but it was built and stopped.
		assertTrue(Emulator.get(LoadingScreen.class, "midlet") instanceof MainMIDlet);
		assertNull(Emulator.get(LoadingScreen.class, "thread"));
		assertEquals(Arrays.asList("SplashScreen:studio", "SplashScreen:game", "MainMenu2"),
				Emulator.seen.subList(Emulator.seen.size() - 3, Emulator.seen.size()));

		MainMenu2 menu = (MainMenu2) Emulator.current();
		assertEquals(6, menu.size());
		for (int i = 0; i < 6; i++) assertEquals(Emulator.text(i), menu.getString(i));
		// Text 0 is expected in Chinese here, so the emulator's start loads Chinese strings.
		assertEquals("新游戏", menu.getString(0));
	}
}
