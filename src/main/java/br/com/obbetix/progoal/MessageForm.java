package br.com.obbetix.progoal;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
*	Formulário usado nas mensagens de instruções e informações.
*/
public final class MessageForm extends Form implements CommandListener{

	/**
	 * Static, so the controller of the last form built serves all instances.
	 */
	private static MenuController controller;

	public MessageForm(MenuController selector, String displayLabel, String messageLabel, String commandLabel) {

		super(displayLabel);
		controller = selector;
		this.append(new StringItem(null,messageLabel));
		this.addCommand(new Command(commandLabel,Command.BACK,1));
		this.setCommandListener(this);
	}

	/**
	 * Every command, whatever its label, closes the message and returns to the main menu.
	 */
	public final void commandAction(Command c, Displayable d){
		controller.closeMessage();
	}

}
