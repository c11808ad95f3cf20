/*
 * Shows a centered loading message with a row of dots beneath it that grows to eight and shrinks
 * back to none. startAnimation runs a thread that makes the canvas current and then repaints it
 * repeatedly. stopAnimation clears the thread field, which ends that loop.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends Canvas implements Runnable {
	private static MainMIDlet midlet;
	private static volatile Thread thread;
	private static boolean expanding;
	
	private static final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private static String dots;
	private static char chars[] = new char[8];
	
	public LoadingScreen(MainMIDlet midlet) {
		setFullScreenMode(true);
		LoadingScreen.midlet = midlet;
		expanding = true;
		dots = ".";
	}
	
	protected final void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x00000);
		g.setFont(font);
		
		g.drawString("读取中......", (getWidth() - font.stringWidth("读取中......"))>>1, (getHeight() - font.getHeight())>>1, Graphics.TOP | Graphics.LEFT);
		g.drawString(dots, (getWidth() - font.stringWidth(dots))>>1, ((getHeight() - font.getHeight())>>1)+20, Graphics.TOP | Graphics.LEFT);
		
		// Each paint draws the current dots and then updates them, so the drawn lengths go from 1
		// up to 8, down to 0, then up again.
		if(dots.length() > 7) { expanding = false; }
		if(dots.length() == 0) { expanding = true; }
		
		if(expanding) { dots = dots.concat("."); } else {
		chars = dots.toCharArray();
		dots = String.valueOf(chars, 0, dots.length() - 1);
		}
	}
	
	public final void run() {
		Display.getDisplay(midlet).setCurrent(this);
		while (Display.getDisplay(midlet).getCurrent() != this) { /* wait */ };
		
		Thread currentThread = Thread.currentThread();
		
		while (currentThread == thread) {

			if (isShown()) {
				// serviceRepaints makes each paint finish before the next pass.
				repaint();
				serviceRepaints();
			}
			
			Thread.yield();
		}
	}
	
	public final synchronized void stopAnimation() { thread = null; }

	public final synchronized void startAnimation() {
		thread = new Thread(this);
		thread.start();
	}		
}
