/*
 * List titled with text 29 that offers texts 35 and 36, which call startTraining with 0 or 1. The
 * select action or a command labelled text 7 makes the choice, matched by displayed text. Any
 * other command, such as the exit command labelled text 9, calls returnToMenu.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class SubMenu extends List implements CommandListener {

    private static MenuController texts;

    public SubMenu(MenuController menucontroller) {
        super(menucontroller.getText(29), List.IMPLICIT);
        texts = menucontroller;
        append(texts.getText(35), null);
        append(texts.getText(36), null);
        setSelectCommand(List.SELECT_COMMAND);
        addCommand(new Command(texts.getText(9), Command.EXIT, 1));
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable d) {
        if (command.getLabel().equals(texts.getText(7))
                || command == List.SELECT_COMMAND) {
            String s = getString(getSelectedIndex());
            if (s.equals(texts.getText(35)))
                texts.startTraining(0);
            else if (s.equals(texts.getText(36)))
                texts.startTraining(1);
        } else
            texts.returnToMenu();
    }

}
