/*
 * Shows one interactive gauge from 0 to 10 on a form titled with a setting's label. It reports the
 * chosen value to MenuController, which tells the two volume settings apart by that title.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;

/**
* Classe usada apenas para controle dos dois <code>Gauge</code> da aplicação.
*/
public final class GaugeForm extends Form implements CommandListener{

	private static MenuController controller;
	private static Gauge gauge;

	public GaugeForm(MenuController selector, String displayLabel,int value) {

		super(displayLabel);
		controller = selector;
		this.setCommandListener(this);
		// gauge and controller are static, so building a new form replaces the ones commandAction
		// reads.
		gauge =
			new Gauge(
				controller.getText(16),true,10,value);
		gauge.setLayout(Item.LAYOUT_EXPAND | Item.LAYOUT_VEXPAND);
		this.addCommand(new Command(
				controller.getText(15), Command.SCREEN, 1));
		this.addCommand(new Command(controller.getText(8), Command.EXIT,1));
		this.append(gauge);
	}

		/**
		* Aplica as mudanças para os dois gauge slider.
		*/
		public final void commandAction(Command com, Displayable d) {

		// The title picks the setting in applyByteSetting; a 0 to 10 gauge value fits a byte
		// unchanged. Commands that are neither label 15 nor EXIT do nothing.
		if (com.getLabel().equals(controller.getText(15))) {
			controller.applyByteSetting(
				this.getTitle(),(byte) gauge.getValue());
		}else
		if (com.getCommandType() == Command.EXIT) {
			controller.closeGauge();
		}
	}

}
