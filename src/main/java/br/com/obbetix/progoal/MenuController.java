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
	private static SplashScreen splashScreen;
	private static MainMenu2 mainMenu;
	private static OptionsList options;
	private static MessageForm msgForm;
	private static GaugeForm gaugeForm;
	private static SettingsList settings;
	private static ControlMenu gameModeMenu;
	private static MainMenu difficultyMenu;
	private static SubMenu trainingMenu;
	/**defini se o nome será salvo ao continuar ou ao sair do jogo. Se sair do jogo o mesmo será fechado**/
	private static boolean returnToPlay;
	private static TextBox textBox;

		/**
		* Inicializa o <code>MenuController</code>.
		* @param selector recursos do MIDlet.
		*/
		public MenuController(AppCore selector) {

		resources = selector;
		splashScreen = new SplashScreen(this);
		options = new OptionsList(this);
		mainMenu = new MainMenu2(this);
		gameModeMenu = new ControlMenu(this);
		difficultyMenu = new MainMenu(this);
		trainingMenu = new SubMenu(this);
		// Name entry holds at most 10 characters of any kind.
		textBox = new TextBox(resources.getLabel(37),"",10,TextField.ANY);
		textBox.addCommand(new Command(resources.getLabel(15), Command.SCREEN, 1));
		textBox.addCommand(new Command(resources.getLabel(9), Command.BACK, 1));
	}

		/**
		* Muda para tela do splash.
		*/
		public final void showSplash() {

		resources.setScreen(splashScreen);
		splashScreen.showSplash(true);
		splashScreen.repaint();
		// serviceRepaints makes the paint finish before this method returns.
		splashScreen.serviceRepaints();
	}

		/**
		* Se <code>splash</code> for <code>true</code>,
		* mostra o splash. Se não, mostra o menu principal.
		* @param splash estado do splash.
		*/
		public final void setSplashActive(boolean splash) {

			if (splash) {
				resources.setScreen(splashScreen);
				// Same as showSplash() except that showSplash gets false here.
				splashScreen.showSplash(false);
				splashScreen.repaint();
				splashScreen.serviceRepaints();
			} else  {
				showMainMenu();
			}
	}

		/**
		* Altera para o menu principal.
		*/
		public final void showMainMenu() {

		resources.setScreen(mainMenu);
	}

		/**
		* Pega a string de acordo com o código passado.
		* @param code para pegar a String.
		* @return String para dado val.
		*/
		public final String getText(int code) { return resources.getLabel(code); }

		/**
		* Volta para a partida em andamento.
		*/
		public final void continueGame() { resources.showGame(); }

		/**Chama ação de apresentar uma caixa de texto para o usuário colocar um nome. Caso não queira colocar o nome a opção padrão será Anon
		ou inserir outra informação, contanto que não ultrapasse os 10 caracteres*/
		public final void askName(){
			if(resources.isHighScore()){
				resources.setScreen(textBox);
				textBox.setCommandListener(this);
			}else{
				resources.setScreen(gameModeMenu);
			}
		}

		/**Ação de retorno : Ele grava o nome do jogador e encerra ou direciona para o menu de tipo de jogo*/
		public final void commandAction(Command com, Displayable d){
			// Only the label-15 command confirms. Any other command counts as cancel and saves
			// "Anon" instead.
			if(com.getLabel().equals(resources.getLabel(15)))  {
				resources.saveHighScore(textBox.getString());
				// returnToPlay is set only by promptForName and is never cleared, so after that
				// call every name save ends the application.
				if(returnToPlay) {
					resources.exit();
					return;
				}else resources.setScreen(gameModeMenu);
			}else {//ação de cancelamento : grava "Anon" e vai para o menu de tipo de jogo ou encerra
				resources.saveHighScore("Anon");
				if(returnToPlay) {
					resources.exit();
					return;
				}else{
					resources.setScreen(gameModeMenu);
				}
			}
			// Reached only when not exiting, so the box starts empty next time.
			textBox.setString("");
		}

		/**Opções do menu de tipo de jogo
		0 = vai para o menu de treino
		1 = vai para o menu de dificuldade
		*/
		public final void chooseGameMode(int index){
			// Indexes other than 0 and 1 are ignored.
			switch(index){
				case 0:
					resources.setScreen(this.trainingMenu);
				break;
				case 1:
					resources.setScreen(this.difficultyMenu);
				break;
			}
		}
		/*
		 * Retorna para o menu principal
		 */
		public final void backToMainMenu(){
			resources.setScreen(mainMenu);
		}
		/**Inicia a partida no modo 1 com a opção escolhida*/
		public final void startChampionship(int index){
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
		 * Retorna para o menu de tipo de jogo
		 */
		public final void showGameModeMenu(){
			resources.setScreen(this.gameModeMenu);
		}
		/**Inicia a partida no modo 0 com a opção escolhida*/
		public final void startTraining(int index){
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
		 * Retorna para o menu de tipo de jogo
		 */
		public final void returnToMenu(){
			resources.setScreen(this.gameModeMenu);
		}
		
		/**
		* Mostra a lista de opções.
		*/
		public final void showOptions() { resources.setScreen(options); }

		/**
		* Mostra formulário <code>HIGH SCORES</code>.
		*/
		public final void showHighScores() {

		// The high score text comes from listHighScores, not from the label table.
		msgForm =
			new MessageForm(this,getText(3),resources.listHighScores(),getText(9));
		resources.setScreen(msgForm);
	}

		/**
		* Mostra formulário <code>ABOUT</code>.
		*/
		public final void showAbout() {

		msgForm =
			new MessageForm(this,getText(4),getText(25), getText(9));
		resources.setScreen(msgForm);
	}

		/**
		* Mostra formulário <code>INSTRUCTIONS</code>.
		*/
		public final void showInstructions() {

		msgForm =
			new MessageForm(this,getText(2),getText(24), getText(9));
		resources.setScreen(msgForm);
	}

		/**
		* Mostra formulário <code>CREDITS</code>.
		*/
		public final void showCredits() {

		msgForm =
			new MessageForm(this,getText(5),getText(23), getText(9));
		resources.setScreen(msgForm);
	}

		/**
		* Mostra o menu principal.
		*/
		public final void closeMessage() { showMainMenu(); }

		/**
		* Mostra o menu principal.
		*/
		public final void closeOptions() { showMainMenu(); }

		/**
		* Cria o gauge para o primeiro slider.
		*/
		public final void editFirstSetting() {

		// Label 11, the sound volume and the first list row belong together. applyByteSetting relies on
		// the same pairing, and label 12 goes with the music volume and the second row.
		gaugeForm =
			new GaugeForm(this,getText(11),SettingsStore.getSoundVolume());
		resources.setScreen(gaugeForm);
	}

		/**
		* Cria o gauge para o segundo slider.
		*/
		public final void editSecondSetting() {

		gaugeForm =
			new GaugeForm(this,getText(12),SettingsStore.getMusicVolume());
		resources.setScreen(gaugeForm);
	}

		/**
		* Cria a toggle box.
		*/
		public final void editBooleanSetting() {

		settings =
			new SettingsList(this,getText(10),SettingsStore.isVibrationOn());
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
			SettingsStore.setSoundVolume(value);
			options.setFirstValue(value);
		}
		if (itemLabel.equals(getText(12))) {
			SettingsStore.setMusicVolume(value);
			options.setSecondValue(value);
		}
		
		resources.setScreen(options);
	}

		/**
		* Fecha gauge e mostra o menu principal.
		*/
		public final void closeGauge() { showMainMenu(); }

		/**
		* Aplica mudanças para toggle checkbox.
		* @param itemLabel para aplicar mudanças.
		* @param value novo valor para <code>itemLabel</code>.
		*/
		public final void applyBooleanSetting(
			String itemLabel, boolean value) {

		// Only a title equal to label 10 changes the flag.
		if (itemLabel.equals(getText(10))) {
			SettingsStore.setVibrationOn(value);
			options.setToggleValue(value);
		}
		
		resources.setScreen(options);
	}

		/**
		* Fecha toggle e mostra o menu principal.
		*/
		public final void closeToggle() { showMainMenu(); }

		/**
		* Retorna para o menu principal.
		*/
		public final void showMainMenuToContinue() {

		// showContinue runs first so the main menu is already updated when it is shown.
		mainMenu.showContinue();
		showMainMenu();
	}

		/**Pede o nome do jogador antes de encerrar; sem dados salvos encerra direto*/
		public final void promptForName(){
			// Unlike askName, which falls back to the game mode menu, this exits directly when nothing
			// is saved.
			if(resources.isHighScore()){
				returnToPlay = true;
				resources.setScreen(textBox);
				textBox.setCommandListener(this);
			}else{
				resources.exit();
			}
		}

}
