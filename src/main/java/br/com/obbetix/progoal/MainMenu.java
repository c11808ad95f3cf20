package br.com.obbetix.progoal;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Implicit list with two items. Selections are matched by item text, so strings 33 and 34 must
 * differ.
 */
public final class MainMenu extends List implements CommandListener {
	private static MenuController strings;

	public MainMenu(MenuController stringsRef) {
		super(stringsRef.getText(32), List.IMPLICIT);

		strings = stringsRef;
		append(strings.getText(33), null); 
		append(strings.getText(34), null); 

		setSelectCommand(List.SELECT_COMMAND);
		addCommand(new Command(strings.getText(9), Command.EXIT, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable screen) {
		// The select command or a command labelled with string 7 acts on the highlighted item. Any
		// other command, such as the exit command, returns to the main menu.
		if (command.getLabel().equals(strings.getText(7)) || command == List.SELECT_COMMAND) {
			String option = getString(getSelectedIndex());

			if (option.equals(strings.getText(34))) {
				strings.moveHorizontal(0);
				return;
			}
			if (option.equals(strings.getText(33))) {
				strings.moveHorizontal(1);
				return;
			}
		} else {
			strings.showMainMenu();
		}
	}

}
