/*
 * Runs the game loop on a thread of its own. Until the flag picker reports it is finished, each
 * pass renders that intro. After that it loads the play canvas, makes it the screen, and paints
 * one frame per pass while not paused. All state is static, so every instance shares one loop, one
 * pair of canvases and one pause flag. startGame creates and starts the thread. stopGame ends the
 * loop by clearing the thread field, which run compares against on every pass.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.Canvas;

public final class GameController implements Runnable {

	private static AppCore game;

	private static PenaltyCanvas playCanvas;
	private static FlagPickerCanvas introCanvas;
	
	private static boolean started;
	private static volatile Thread thread; 
	private static volatile boolean paused;
	private static boolean wasShown;
	
	/**
	 * Target milliseconds per frame, kept within 0..100 by speedUp and slowDown in steps of 5,
	 * e.g. 33 becomes 28.
	 */
	private static int frameDelay = 33;

	public GameController(AppCore game) {
		this.game = game;
		this.playCanvas = new PenaltyCanvas(this);
		this.introCanvas = new FlagPickerCanvas(this);
		GameController.started = false;
	}
	
	public final void speedUp() {
		frameDelay -= 5;
		if (frameDelay < 0)
			frameDelay = 0;
	}

	public final void slowDown() {
		frameDelay += 5;
		if (frameDelay> 100)
			frameDelay = 100;
	}
	
	public final void vibrate(int level) {
		game.vibrate(level);
	}

	public final void run() {
		final Thread currentThread = Thread.currentThread();
		
		try {
			while (currentThread == thread) {
				long millis = System.currentTimeMillis();
				
				if (started) {
					if (!paused) {
						if (playCanvas.isShown()) {
							// wasShown stays false until the play canvas is first visible, so the
							// canvas being hidden during the switch from the intro does not
							// trigger a pause.
							if (!wasShown) {
								wasShown = true;
							}
							
							playCanvas.paintFrame();
						} else {
							if (wasShown) {
								pauseGame();
							}
						}
					}
					
					// Runs even while paused, so the pause text keeps being drawn.
					if (playCanvas.isShown()) {
						playCanvas.drawPauseText();
						playCanvas.flushGraphics();
					}
				} else {
					introCanvas.render();
					introCanvas.flushGraphics();
					if (introCanvas.isFinished()) {
						playCanvas.enableHelp();
						playCanvas.loadSprites();
						game.setScreen(playCanvas);
						started = true;
					}
				}		

				long delay = System.currentTimeMillis() - millis;
				// Sleeps for the rest of the frame, e.g. 10 ms of work against a 33 ms target
				// waits 23 ms; a frame that overruns only yields.
				if (delay < frameDelay) {
					synchronized (this) {
						wait(frameDelay - delay);
					}
				} else {
					Thread.yield();
				}
			} // while
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
	
	public final byte[] getFlags() {
		return introCanvas.getFlags();
	}	
	
	public final int getScore() {
		return playCanvas.getScore();
	}
	
	public final void playSound(byte option) {
		game.playSound(option);
	}
	
	public final synchronized void startGame(int mode, int subLevel) {
		introCanvas.resetSelection();
		game.setScreen(introCanvas);
		started = false;
		playCanvas.startMatch(mode, subLevel);
		playCanvas.reset();
		thread = new Thread(this);
		thread.start();
	}
	
	public final synchronized void stopGame() {
		thread = null;
		paused = false;
		wasShown = false;
		game.stopVibration();
	}	
	
	public final void pauseGame() {
        synchronized (this) {
            paused = true;
        }
        game.stopVibration();
    }
	
	public final void resumeGame() {
		synchronized (this) {
			paused = false;
			PenaltyCanvas.menuOpen = false;
		}
	}
	
	public final void pauseIfRunning() {
		if(!paused) {
			pauseGame();
			game.showMenu();
		}
	}
	
	/**
	 * Returns true only when this key resumed a paused, visible game and was key 5 or code -5 or
	 * 20.
	 */
	public final boolean handleKey(int i) {
		if (paused) {
			if (playCanvas.isShown()) {
            	resumeGame();
            	playCanvas.resumeGame();
            	if (i == Canvas.KEY_NUM5 || i == -5 || i == 20) {
                	return true;
            	} else {
					return false;
				}
			} else
				return false;
        } else
			return false;
	}
	
	public final Canvas getPlayCanvas() {
		return playCanvas;
	}
	
	public final String getLabel(int i) {
		return game.getLabel(i);
	}
}
