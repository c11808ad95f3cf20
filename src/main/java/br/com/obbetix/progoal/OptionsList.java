package br.com.obbetix.progoal;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
* Classe para configurar valor dos componentes enquanto é descrito o valor da barra enquanto é movido.
*/
public final class OptionsList extends List implements CommandListener{

	private static MenuController controller;

	public OptionsList(MenuController selector) {

		super(selector.getText(1),IMPLICIT);

		controller = selector;
		// Row order must match the indexes used by the set calls and the switch: 0 is the first
		// gauge, 1 the second gauge, 2 the toggle.
		this.append(
			controller.getText(11) + " " +
			SettingsStore.getSoundVolume(),null);
		this.append(
			controller.getText(12) + " " +
			SettingsStore.getMusicVolume(),null);
		this.append(
			controller.getText(10) + " " +
			booleanLabel(SettingsStore.isVibrationOn()),null);

		this.setSelectCommand(SELECT_COMMAND);
		this.addCommand(new Command(controller.getText(9), Command.BACK, 1));
		this.setCommandListener(this);
	}

		/**
		* Apropria os comandos.
		*/
		public final void commandAction(Command com, Displayable d) {

		// Label 7 or the list's select action opens the editor for the selected row. Any other
		// command, such as Back, returns to the main menu.
		if (com.getLabel().equals(controller.getText(7)) ||
			com == SELECT_COMMAND) {

			switch (this.getSelectedIndex()) {
				case 0:
					controller.editFirstSetting();
					break;
				case 1:
					controller.editSecondSetting();
					break;
				case 2:
					controller.editBooleanSetting();
					break;
				// With no selection getSelectedIndex gives -1 and lands here.
				default:
					break;
			}
		} else {
			controller.closeOptions();
		}
	}

		/**
		* Atualiza o valor do display do primeiro slider.
		* @param value novo valor.
		*/
		public final void setFirstValue(byte value) {

		this.set(0, controller.getText(11) + " " + value,null);
	}

		/**
		* Atualiza o valor do display do segundo slider.
		* @param value novo valor.
		*/
		public final void setSecondValue(byte value) {

		this.set(1, controller.getText(12) + " " + value,null);
	}

		/**
		* Atualiza o valor do display do toggle.
		* @param value novo valor.
		*/
		public final void setToggleValue(boolean value) {

		this.set(2, controller.getText(10) + " " +
			booleanLabel(value),null);
	}

	/**
	 * Label 13 stands for true, 14 for false.
	 */
	private String booleanLabel(boolean bool) {
		if (bool) return controller.getText(13);
		else return controller.getText(14);
	}

}
