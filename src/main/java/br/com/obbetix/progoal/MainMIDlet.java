/*
 * Starts, pauses and disposes the game in response to lifecycle calls from the application
 * manager.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainMIDlet extends MIDlet {
	  
	  private AppCore game; 
	  
	  protected final void startApp() throws MIDletStateChangeException {
		  Displayable current = Display.getDisplay(this).getCurrent();
		  // No current screen means a first start. AppCore is built on a new thread so startApp
		  // does not wait for it. On a later start the existing screen is shown again.
		  if(current == null) {
			  Runnable gameStarter = new Runnable() {
				  public final void run() {
					game = new AppCore(MainMIDlet.this);
				  }
			  };
			  new Thread(gameStarter).start();
		  } else {
			  Display.getDisplay(this).setCurrent(current);
		  }
	  } 
	  
	  protected final void pauseApp() { 
		  if(this.game != null) this.game.pause(); 
	  } 
	  
	  protected final void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		  if(this.game != null) this.game.dispose();
		  this.game = null; // Release the game
		  System.gc(); // Garbage Collect
		  notifyDestroyed(); // Notify application manager that the MIDlet is destroyed
	  } 
}
