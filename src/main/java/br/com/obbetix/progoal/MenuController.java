package br.com.obbetix.progoal;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
* Objeto que mantém campos e métodos usados para mandar execução de
* comandos para os outros objetos do pacote.
*/
public final class MenuController implements CommandListener{

	private static AppCore resources;
	private static SplashScreen fieldScreen;
	private static MainMenu2 status;
	private static OptionsList options;
	private static MessageForm msgForm;
	private static GaugeForm gaugeForm;
	private static SettingsList settings;
	private static ControlMenu menu2;
	private static MainMenu menu;
	private static SubMenu submenu;
	/**defini se o nome será salvo ao continuar ou ao sair do jogo. Se sair do jogo o mesmo será fechado**/
	private static boolean returnToPlay;
	private static TextBox textBox;

		/**
		* Inicializa o <code>MenuController</code>.
		* @param selector recursos do MIDlet.
		*/
		public MenuController(AppCore selector) {

		resources = selector;
		fieldScreen = new SplashScreen(this);
		options = new OptionsList(this);
		status = new MainMenu2(this);
		menu2 = new ControlMenu(this);
		menu = new MainMenu(this);
		submenu = new SubMenu(this);
		// Name entry holds at most 10 characters of any kind.
		textBox = new TextBox(resources.getLabel(37),"",10,TextField.ANY);
		textBox.addCommand(new Command(resources.getLabel(15), Command.SCREEN, 1));
		textBox.addCommand(new Command(resources.getLabel(9), Command.BACK, 1));
	}

		/**
		* Muda para tela do splash.
		*/
		public final void showField() {

		resources.setScreen(fieldScreen);
		fieldScreen.showSplash(true);
		fieldScreen.repaint();
		// serviceRepaints makes the paint finish before this method returns.
		fieldScreen.serviceRepaints();
	}

		/**
		* Se <code>splash</code> for <code>true</code>,
		* mostra o splash. Se não, mostra a página de status.
		* @param splash estado do splash.
		*/
		public final void setFieldActive(boolean splash) {

			if (splash) {
				resources.setScreen(fieldScreen);
				// Same as showField except that showSplash gets false here.
				fieldScreen.showSplash(false);
				fieldScreen.repaint();
				fieldScreen.serviceRepaints();
			} else  {
				showStatusScreen();
			}
	}

		/**
		* Altera para a página de status.
		*/
		public final void showStatusScreen() {

		resources.setScreen(status);
	}

		/**
		* Pega a string de acordo com o código passado.
		* @param code para pegar a String.
		* @return String para dado val.
		*/
		public final String getText(int code) { return resources.getLabel(code); }

		/**
		* Finaliza a partida.
		*/
		public final void endGame() { resources.playCurrentSound(); }

		/**Chama ação de apresentar uma caixa de texto para o usuário colocar um nome. Caso não queira colocar o nome a opção padrão será Anon
		ou inserir outra informação, contanto que não ultrapasse os 10 caracteres*/
		public final void askName(){
			if(resources.hasSave()){
				resources.setScreen(textBox);
				textBox.setCommandListener(this);
			}else{
				resources.setScreen(menu2);
			}
		}

		/**Ação de retorno : Ele grava o nome do jogador e encerra ou direciona para o main menu*/
		public final void commandAction(Command com, Displayable d){
			// Only the label-15 command confirms. Any other command counts as cancel and saves
			// "Anon" instead.
			if(com.getLabel().equals(resources.getLabel(15)))  {
				resources.saveData(textBox.getString());
				// returnToPlay is set only by promptForName and is never cleared, so after that
				// call every name save ends the application.
				if(returnToPlay) {
					resources.exit();
					return;
				}else resources.setScreen(menu2);
			}else {//ação de cancelamento : grava "Anon" e vai para main menu ou encerra
				resources.saveData("Anon");
				if(returnToPlay) {
					resources.exit();
					return;
				}else{
					resources.setScreen(menu2);
				}
			}
			// Reached only when not exiting, so the box starts empty next time.
			textBox.setString("");
		}

		/**Opções do menu info 
		0 = vai para o submenu
		1 = vai para o main menu
		*/
		public final void handleInfoCommand(int index){
			// Indexes other than 0 and 1 are ignored.
			switch(index){
				case 0:
					resources.setScreen(this.submenu);
				break;
				case 1:
					resources.setScreen(this.menu);
				break;
			}
		}
		/*
		 * Retorna para a tela de status
		 */
		public final void backToStatus(){
			resources.setScreen(status);
		}
		/**Inicia a partida no modo 1 com a opção escolhida*/
		public final void moveHorizontal(int index){
			// Mode 1 receives the chosen index as its option. Other indexes start nothing.
			switch(index){
				case 0:
					resources.startMatch(1, 0);
				break;
				case 1:
					resources.startMatch(1, 1);
				break;
			}
		}
		/**
		 * Retorna para main menu
		 */
		public final void showMainMenu(){
			resources.setScreen(this.menu2);
		}
		/**Inicia a partida no modo 0 com a opção escolhida*/
		public final void moveVertical(int index){
			// Mode 0 maps index 0 to -1 and index 1 to -2. Other indexes start nothing.
			switch(index){
				case 0:
					resources.startMatch(0, -1);
				break;
				case 1:
					resources.startMatch(0, -2);
				break;
			}
		}
		
		/*
		 * Retorna para main menu
		 */
		public final void returnToMenu(){
			resources.setScreen(this.menu2);
		}
		
		/**
		* Mostra a lista de opções.
		*/
		public final void showOptions() { resources.setScreen(options); }

		/**
		* Mostra formulário <code>ABOUT</code>.
		*/
		public final void showAbout() {

		// The About text comes from loadRecord, not from the label table.
		msgForm =
			new MessageForm(this,getText(3),resources.loadRecord(),getText(9));
		resources.setScreen(msgForm);
	}

		/**
		* Mostra formulário <code>HELP</code>.
		*/
		public final void showHelp() {

		msgForm =
			new MessageForm(this,getText(4),getText(25), getText(9));
		resources.setScreen(msgForm);
	}

		/**
		* Mostra formulário <code>CREDITS</code>.
		*/
		public final void showCredits() {

		msgForm =
			new MessageForm(this,getText(2),getText(24), getText(9));
		resources.setScreen(msgForm);
	}

		/**
		* Mostra formulário <code>CONTACT</code>.
		*/
		public final void showContact() {

		msgForm =
			new MessageForm(this,getText(5),getText(23), getText(9));
		resources.setScreen(msgForm);
	}

		/**
		* Mostra status screen.
		*/
		public final void closeMessage() { showStatusScreen(); }

		/**
		* Mostra status screen.
		*/
		public final void closeOptions() { showStatusScreen(); }

		/**
		* Cria o gauge para o primeiro slider.
		*/
		public final void editFirstSetting() {

		// Label 11, value two and the first list row belong together. applyByteSetting relies on
		// the same pairing, and label 12 goes with value three and the second row.
		gaugeForm =
			new GaugeForm(this,getText(11),SettingsStore.getValueTwo());
		resources.setScreen(gaugeForm);
	}

		/**
		* Cria o gauge para o segundo slider.
		*/
		public final void editSecondSetting() {

		gaugeForm =
			new GaugeForm(this,getText(12),SettingsStore.getValueThree());
		resources.setScreen(gaugeForm);
	}

		/**
		* Cria a toggle box.
		*/
		public final void editBooleanSetting() {

		settings =
			new SettingsList(this,getText(10),SettingsStore.isFlagOne());
		resources.setScreen(settings);
	}

		/**
		* Aplica mudanças no display de <code>OptionsList</code>.
		* @param itemLabel para aplicar as mudanças.
		* @param value novo valor atribuído para o <code>itemLabel</code>.
		*/
		public final void applyByteSetting(String itemLabel,byte value) {

		// The gauge form's title is the key, so it must equal label 11 or 12. Any other title
		// changes nothing but still returns to the options list.
		if (itemLabel.equals(getText(11))) {
			SettingsStore.setValueTwo(value);
			options.setFirstValue(value);
		}
		if (itemLabel.equals(getText(12))) {
			SettingsStore.setValueThree(value);
			options.setSecondValue(value);
		}
		
		resources.setScreen(options);
	}

		/**
		* Fecha gauge e mostra tela de status.
		*/
		public final void closeGauge() { showStatusScreen(); }

		/**
		* Aplica mudanças para toggle checkbox.
		* @param itemLabel para aplicar mudanças.
		* @param value novo valor para <code>itemLabel</code>.
		*/
		public final void applyBooleanSetting(
			String itemLabel, boolean value) {

		// Only a title equal to label 10 changes the flag.
		if (itemLabel.equals(getText(10))) {
			SettingsStore.setFlagOne(value);
			options.setToggleValue(value);
		}
		
		resources.setScreen(options);
	}

		/**
		* Fecha toggle e mostra status screen.
		*/
		public final void closeToggle() { showStatusScreen(); }

		/**
		* Retorna para status screen.
		*/
		public final void resetDetail() {

		// showBack runs first so the status screen is already updated when it is shown.
		status.showBack();
		showStatusScreen();
	}

		/**Pede o nome do jogador antes de encerrar; sem dados salvos encerra direto*/
		public final void promptForName(){
			// Unlike askName, which falls back to the main menu, this exits directly when nothing
			// is saved.
			if(resources.hasSave()){
				returnToPlay = true;
				resources.setScreen(textBox);
				textBox.setCommandListener(this);
			}else{
				resources.exit();
			}
		}

}
