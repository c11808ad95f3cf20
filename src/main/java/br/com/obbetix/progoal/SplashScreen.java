/*
 * Shows a centered logo on black for three seconds, or until any key is pressed, then tells the
 * controller whether the studio logo was the one shown. showSplash(true) keeps the logo loaded at
 * construction; false swaps in the game logo first.
 */
package br.com.obbetix.progoal;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas {

	private static MenuController controller;

	private static Image logo;
	
	private static Timer splashTimer = new Timer();
	
	private static boolean showingStudioLogo = true;

	public SplashScreen(MenuController controller) {
		SplashScreen.controller = controller;
		setFullScreenMode(true);
		logo = AppCore.loadImage("/images/logo-obbetix-128x128x1.png");
	}

	public final synchronized void showSplash(boolean firstSplash) {
		showingStudioLogo = firstSplash;

		if (!showingStudioLogo) {
			logo = null;
			System.gc();
			logo = AppCore.loadImage("/images/logo-jogo-128x128x1.png");
		}

		// Each call cancels the previous timer and starts a new one, so only the latest schedule
		// fires.
		if (splashTimer != null) {
			splashTimer.cancel();
		}

		splashTimer = new Timer();

		final TimerTask task = new TimerTask() {
					public final void run() {
						if (splashTimer != null) {
							finishSplash();
						}
					}
				};

		splashTimer.schedule(task, 3000);
	}

	private void finishSplash() {
		splashTimer.cancel();

		// Both a key press and the timer end up here.
		if (showingStudioLogo) {
			controller.setSplashActive(true);
		} else {
			controller.setSplashActive(false);
		}
	}

	protected final void paint(Graphics g) {
		g.setColor(0x00000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Centers the logo on the assumption that it is 128 pixels square.
		g.drawImage(logo, (getWidth() - 128) / 2, (getHeight() - 128) / 2, Graphics.TOP | Graphics.LEFT);
	}

	public final void keyPressed(int keyCode) {
		finishSplash();
	}
}
