/*
 * Main menu list whose entries are matched by their displayed text, so the optional text-6 entry
 * at index 0 does not shift the others. A selection dispatches to the controller. Text 0 asks for
 * a name and also removes the text-6 entry. Any command other than select or one labelled text 7
 * calls promptForName.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Main menu. continueAdded is static, so every instance shares it.
 */
public final class MainMenu2 extends List implements CommandListener {

    private static MenuController texts;
    private static boolean continueAdded;

    public MainMenu2(MenuController cont) {
        super("一球成名", List.IMPLICIT);
        texts = cont;
        append(texts.getText(0), null);
        append(texts.getText(1), null);
        append(texts.getText(2), null);
        append(texts.getText(3), null);
        append(texts.getText(4), null);
        append(texts.getText(5), null);
        setSelectCommand(List.SELECT_COMMAND);
        addCommand(new Command(texts.getText(8), Command.EXIT, 1));
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable d) {
        if (command.getLabel().equals(texts.getText(7))
                || command == List.SELECT_COMMAND) {
            String s = getString(getSelectedIndex());
            // Text 6 is tested first; it is present only after showContinue.
            if (s.equals(texts.getText(6)))
                texts.continueGame();
            else if (s.equals(texts.getText(0))) {
                texts.askName();
                hideContinue();
            } else if (s.equals(texts.getText(1)))
                texts.showOptions();
            else if (s.equals(texts.getText(4)))
                texts.showAbout();
            else if (s.equals(texts.getText(2)))
                texts.showInstructions();
            else if (s.equals(texts.getText(3)))
                texts.showHighScores();
            else if (s.equals(texts.getText(5)))
                texts.showCredits();
        } else
            texts.promptForName();
    }

    /**
     * Inserts text 6 at the top; the flag stops a second copy.
     */
    final void showContinue() {
        if (!continueAdded) {
            insert(0, texts.getText(6), null);
            continueAdded = true;
        }
    }

    /**
     * Deletes index 0, which holds text 6 whenever the flag is set, since showContinue is the only
     * insert here.
     */
    final void hideContinue() {
        if (continueAdded) {
            delete(0);
            continueAdded = false;
        }
    }

}
