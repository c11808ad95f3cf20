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
	private static MenuController texts;

	public MainMenu(MenuController menuController) {
		super(menuController.getText(32), List.IMPLICIT);

		texts = menuController;
		append(texts.getText(33), null); 
		append(texts.getText(34), null); 

		setSelectCommand(List.SELECT_COMMAND);
		addCommand(new Command(texts.getText(9), Command.EXIT, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable screen) {
		// The select command or a command labelled with string 7 acts on the highlighted item. Any
		// other command, such as the exit command, returns to the game mode menu.
		if (command.getLabel().equals(texts.getText(7)) || command == List.SELECT_COMMAND) {
			String option = getString(getSelectedIndex());

			if (option.equals(texts.getText(34))) {
				texts.startChampionship(0);
				return;
			}
			if (option.equals(texts.getText(33))) {
				texts.startChampionship(1);
				return;
			}
		} else {
			texts.showGameModeMenu();
		}
	}

}
