package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

/**
* Seta indicadora do vento, posicionada no canto inferior direito da tela.
*/
public final class WindArrow extends Sprite {

	private static PenaltyCanvas game;

	//constructor
	public WindArrow(PenaltyCanvas game){
		super(AppCore.loadImage("/images/seta-vento-15x15x8.png"),15,15);
		this.game = game;
		// Placed 28 pixels from the right and 32 from the bottom of the offset view.
		this.setPosition(PenaltyCanvas.viewRight-PenaltyCanvas.offsetX-28,PenaltyCanvas.viewBottom-PenaltyCanvas.offsetY-32);
	}
	
	
}
