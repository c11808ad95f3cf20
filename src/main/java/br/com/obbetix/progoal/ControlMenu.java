package br.com.obbetix.progoal;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Implicit list with an exit-type command. A choice is matched by its displayed
 * text.
 */
public final class ControlMenu extends List implements CommandListener {

    private static MenuController texts;

    public ControlMenu(MenuController menucontroller) {
        super(menucontroller.getText(28), List.IMPLICIT);
        texts = menucontroller;
        append(texts.getText(29), null);
        append(texts.getText(30), null);
        addCommand(new Command(texts.getText(9), Command.EXIT, 1));
        setSelectCommand(List.SELECT_COMMAND);
        setCommandListener(this);
    }

    /**
     * The select action or the command labelled by text 7 opens the chosen info. Any other command
     * returns to the main menu.
     */
    public final void commandAction(Command command, Displayable d) {
        if (command.getLabel().equals(texts.getText(7))
                || command == List.SELECT_COMMAND) {
            String s = getString(getSelectedIndex());
            if (s.equals(texts.getText(29)))
                texts.chooseGameMode(0);
            else if (s.equals(texts.getText(30)))
                texts.chooseGameMode(1);
        } else
            texts.backToMainMenu();
    }

}
