package br.com.obbetix.progoal;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MainMIDlet in MicroEmulator's headless mode, with the MIDlet attributes of
 * src/main/midlet/MANIFEST.MF, and drives its screens as a user would. Surefire runs each test
 * class in a JVM of its own, so each class starts the game afresh.
 */
final class Emulator {

	static final String MANIFEST = "src/main/midlet/MANIFEST.MF";

	/** The screens seen, in order, from the start to the main menu. */
	static final List<String> seen = new ArrayList<String>();

	private Emulator() {
	}

	static synchronized void start() throws Exception {
		if (MIDletBridge.getCurrentMIDlet() != null) return;
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", MainMIDlet.class.getName(),
				"--propertiesjad", new File(MANIFEST).getAbsolutePath() });
		// Records each screen once, the splash with the logo it shows, and presses a key on each
		// splash logo instead of waiting for its timer.
		long end = System.currentTimeMillis() + 20000, pressAt = 0;
		while (!(current() instanceof MainMenu2)) {
			Displayable d = current();
			if (d != null) {
				String name = d.getClass().getSimpleName();
				if (d instanceof SplashScreen) name += ((Boolean) get(SplashScreen.class, "showingStudioLogo")).booleanValue() ? ":studio" : ":game";
				if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(name)) {
					seen.add(name);
					pressAt = System.currentTimeMillis() + 300;
				} else if (d instanceof SplashScreen && pressAt != 0 && System.currentTimeMillis() > pressAt) {
					pressAt = 0;
					((SplashScreen) d).keyPressed(Canvas.KEY_NUM5);
				}
			}
			if (System.currentTimeMillis() > end) throw new AssertionError("no main menu; saw " + seen);
			Thread.sleep(1);
		}
		seen.add("MainMenu2");
	}

	static Displayable current() {
		return MIDletBridge.getCurrentMIDlet() == null ? null
				: Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	@SuppressWarnings("unchecked")
	static <T extends Displayable> T await(final Class<T> type) throws Exception {
		waitUntil("the screen " + type.getSimpleName(), () -> type.isInstance(current()));
		return (T) current();
	}

	static String text(int id) {
		return AppCore.menus.getText(id);
	}

	/** Picks the row that shows string id in an implicit list, as the select key does. */
	static void choose(javax.microedition.lcdui.List list, int id) {
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(text(id))) {
				list.setSelectedIndex(i, true);
				((CommandListener) list).commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
				return;
			}
		}
		throw new AssertionError("no row " + text(id) + " in " + list.getTitle());
	}

	/** Presses the soft key of a command labelled with string id. */
	static void command(Displayable d, int id, int type, CommandListener listener) {
		listener.commandAction(new Command(text(id), type, 1), d);
	}

	/** Back to the main menu, whatever is shown. */
	static MainMenu2 mainMenu() throws Exception {
		AppCore.menus.showMainMenu();
		return await(MainMenu2.class);
	}

	static Object get(Class<?> owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	static void set(Class<?> owner, String name, Object value) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	static int getInt(Class<?> owner, String name) throws Exception {
		return ((Integer) get(owner, name)).intValue();
	}

	static void waitUntil(String what, Condition c) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(1);
		}
	}

	interface Condition {
		boolean holds() throws Exception;
	}
}
