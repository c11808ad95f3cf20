package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

/**
* A altura barra do gol vai alterando conforme a seta é pressionada. A função deste objeto é
* exclusiva para cálculo da altura da bola no gol.
*/
public final class HeightArrow extends Sprite {
	
	private static boolean reversed;
	private static PenaltyCanvas game;
	
	public HeightArrow(PenaltyCanvas game) {
		super(AppCore.loadImage("/images/seta-altura-45x23x17.png"),45,23);
		this.game = game;
		this.setPosition(14,PenaltyCanvas.viewBottom-PenaltyCanvas.offsetY-24);
	}
	
	/**
	 * Each call steps one frame plus speed toward the current end. Direction flips only on exactly
	 * frame 16 or 0. If the extra speed step leaves the frame range, setFrame throws and only the
	 * single step remains.
	 */
	public final void oscillate(int speed){
		if(getFrame() == 16)reversed = true;
		else if(getFrame() == 0) reversed = false;

		if(!reversed) {
			this.setFrame(getFrame()+1);
			try{
				this.setFrame(getFrame()+speed);
			}catch(Exception ex){
				this.setFrame(getFrame());
			}
		} else  {
			this.setFrame(getFrame()-1);
			try{
				this.setFrame(getFrame()-speed);
			}catch(Exception ex){
				this.setFrame(getFrame());
			}
		}
	}
	
	/**
	 * Uses 3 degrees per frame, so frame 10 gives sinDeg(30) and frame 16 gives sinDeg(48).
	 */
	public final int getLift() {
		int lift = 0;
		if(this.getFrame() == 0) lift = 0;
		else if(this.getFrame()>0) lift = PenaltyCanvas.sinDeg(3*this.getFrame());
		return lift;
	}
	public final void reset(){
		this.setFrame(0);
		this.setVisible(false);
		// reversed is static, so this resets the direction for every instance.
		this.reversed = false;
	}
	
}
