/*
 * Runs two timed crowd animations on a 105x55 sprite placed at (210,0), using frames 0 to 4. The
 * intro shows the crowd, flips frames 0 and 1 once and hides it. The cheer raises the crowd, waves
 * four times, lowers it and then reports that it has finished. All state is static, so every
 * instance shares it, and reset restores it between runs.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

public final class CrowdSprite extends Sprite{
	private static int loop;
	private static int frameTimer;
	private static int waveCount;
	private static boolean stopWaving;
	
	public CrowdSprite(PenaltyCanvas game) {
		super(AppCore.loadImage("/images/torcida-105x55x5.png"),105,55);
		setPosition(210,0);
	}

	public final void advanceIntro(){
		// frameTimer cycles 2, 1, 0, so the crowd changes only on every third call.
		frameTimer = (frameTimer > 0)? frameTimer-1 : 2;
		
		if(frameTimer == 0){
			if(loop < 1){
				if(!this.isVisible()) this.setVisible(true);
				else{
					if(this.getFrame() == 0) this.setFrame(1);
					else if(this.getFrame() == 1){
						this.setFrame(0);
						loop++;
					}
				}
			}else this.setVisible(false);
			
		}
	}
	/**Incrementa os frames adicionando pessoas levantando a bandeira*/
	public final void advanceCheer(){
		frameTimer = (frameTimer > 0)? frameTimer-1 : 2;
		
		
		if(frameTimer == 0){
			// First acting call shows the sprite; later calls go 0 to 1 to 2, and reaching 2 sets
			// waveCount to 1.
			if(waveCount == 0){
				
				if(!this.isVisible()) this.setVisible(true);
				else{
					if(this.getFrame() == 0) this.setFrame(1);
					else if(this.getFrame() == 1){
						this.setFrame(2);
						this.waveCount++;
					}
				}
			}else if(waveCount <= 4){
				
				// This branch runs while waveCount is 1 to 4, so the 2, 3, 4 cycle plays four
				// times before waveCount reaches 5.
				if(this.getFrame() == 2) this.setFrame(3);
				else if(this.getFrame() == 3) this.setFrame(4);
				else if(this.getFrame() == 4)  {
					this.setFrame(2);
					this.waveCount++;
				}
			}else{
			
				if(this.getFrame() == 2) this.setFrame(1);
				else if(this.getFrame() == 1) this.setFrame(0);
				else if(this.getFrame() == 0){
					this.stopWaving = true;
				}
				
			}
		}
		
		
		
	}
	
	public final boolean isFinished(){
		return this.stopWaving;
	}
	
	public final void reset(){
		this.loop = 0;
		this.waveCount = 0;
		// With 2 here, the first call after reset only brings frameTimer to 1, and the second call
		// acts.
		this.frameTimer = 2;
		this.setFrame(0);
		this.stopWaving = false;
		this.setVisible(false);
	}
}
