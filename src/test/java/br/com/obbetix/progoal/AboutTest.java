package br.com.obbetix.progoal;

import static br.com.obbetix.progoal.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs on a phone set to Portuguese. */
public class AboutTest {

	@BeforeClass
	public static void startInPortuguese() throws Exception {
		// The phone's locale: MicroEmulator hands it to MIDlets it loads from a JAR, while the
		// tests load the game's classes as they are.
		System.setProperty("microedition.locale", "pt-BR");
		start();
	}

	private static String attribute(String name) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(MANIFEST), "UTF-8"));
		try {
			for (String line; (line = in.readLine()) != null;)
				if (line.startsWith(name + ": ")) return line.substring(name.length() + 2);
			throw new AssertionError(name);
		} finally {
			in.close();
		}
	}

	/** Opens the main menu row of string id and returns the text its form shows. */
	private static String open(int id) throws Exception {
		choose(mainMenu(), id);
		Form form = await(MessageForm.class);
		assertEquals(text(id), form.getTitle());
		String shown = ((StringItem) form.get(0)).getText();
		command(form, 9, Command.BACK, (MessageForm) form);
		await(MainMenu2.class);
		return shown;
	}

	@Test
	public void messageRowsShowTheirTextsAndAboutCarriesTheMidletVersion() throws Exception {
		assertEquals("Novo Jogo", mainMenu().getString(0));
		String about = open(4);
		assertEquals(text(25), about);
		assertTrue(about, about.contains(": " + attribute("MIDlet-Version") + "\n"));
		assertEquals(text(24), open(2));
		assertEquals(text(23), open(5));
		assertTrue(open(3).startsWith("Ana:2000\nBia:1800\n"));
	}
}
