/*
 * Animates the goalkeeper's dive and tests whether it stops the ball. selectKick reads a shot
 * point to pick a dive type and a wait. advanceAnimation, called once per tick, counts that wait
 * down and then steps the chosen frame sequence while moving the sprite. collidesWith checks the
 * ball against the keeper's current rectangle in PenaltyCanvas shot coordinates. All state is
 * static; reset puts the keeper on frame 12, where every sequence starts.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

/**
* Sprite do goleiro.
*/
public final class GoalkeeperSprite extends Sprite{

	private static PenaltyCanvas game;
	/**
	 * Ticks before the dive starts; counted down from shotpoint[3] until it is no more than waits.
	 */
	private static byte delay;
	private static boolean animating;
	/**
	 * 1 to 6 from selectKick, 0 after reset; there is no case for 0 or 5, so those leave frame 12
	 * in place.
	 */
	private static byte defenseType;
	private static boolean timesRepeated;
	/**
	 * The dive starts once delay drops to this value, so a larger waits starts it sooner.
	 */
	private static byte waits;
	/**Quadros de espera da defesa normal*/
	private static byte holdFrames;
	private static long[] topLeft;
	private static long[] bottomLeft;
	private static long[] topRight;
	private static long[] bottomRight;
	
	public GoalkeeperSprite(PenaltyCanvas game) {
		super(AppCore.loadImage("/images/goleiro-16x19x27.png"),16,19);
		this.game = game;
	}
	/**Incrementa frames do goleiro*/
	public final void advanceAnimation(){
		// Example: delay 12 and waits 9 give three calls that only decrement delay; the dive
		// starts on the fourth call and continues on every later one. animating stays true until
		// reset.
		if(delay <= waits){			
			animating = true;
			
			switch(defenseType){
				// Frames 12 down to 4, ending 13 pixels left and 2 up; frame 4 is then held.
				case 1://chute alto
				if(this.getFrame() == 12){
					this.setFrame(11);
				}else if(this.getFrame() == 11){
					this.setFrame(10);
					this.move(-1,-3);
				}else if(this.getFrame() == 10){
						this.setFrame(9);
				}else if(this.getFrame() == 9 ){
						this.setFrame(8);
				}else if(this.getFrame() == 8 ){
						this.setFrame(7);
					this.move(-4,-3);
				}else if(this.getFrame() == 7 ){
						this.setFrame(6);
					this.move(-4,-5);
				}else if(this.getFrame() == 6 ){
						this.setFrame(5); 
					this.move(-3,5);
				}else if(this.getFrame() == 5 ){
						this.setFrame(4);
					this.move(-1,4);
				}else if(this.getFrame() == 4){
										
				}
				break;
				// Goes 12, 13, 14, stays on 14 for four calls while holdFrames runs from 4 to 0,
				// then spends two calls on 13 and returns to 12. The moves sum to zero, so the
				// keeper ends where it started.
				case 2://defende normal
							if(this.getFrame() == 12 ){
								if(!timesRepeated){
									this.setFrame(13);
										this.move(1,-1);
								}
							}else if(this.getFrame() == 13 ){
								if(!this.timesRepeated){
									this.setFrame(14);
										this.move(-1,-4);									
								}else {
									this.holdFrames -= 1;
									if(this.holdFrames == 0){
										this.setFrame(12);
											this.move(-1,1);
									}
								}
							}else if(this.getFrame() == 14 ){
								this.holdFrames -= 1;
								if(this.holdFrames == 0){
										this.setFrame(13);
										this.move(1,4);
										this.timesRepeated = true;
										this.holdFrames = 2;
								}
							}
				break;
				// Frames 15 to 22, ending 13 pixels right and 11 down; frame 22 is held.
				case 3://defesa difícil
						if(this.getFrame() == 12){
											this.setFrame(15);
												this.move(2,0);
							}else if(this.getFrame() == 15 ){
											this.setFrame(16);
												this.move(2,0);
							}else if(this.getFrame() == 16 ){
											this.setFrame(17);
												this.move(0,-1);			
							}else if(this.getFrame() == 17 ){
											this.setFrame(18);
												this.move(3,0);
							}else if(this.getFrame() == 18 ){
											this.setFrame(19);	
												this.move(2,1);									
							}else if(this.getFrame() == 19 ){
											this.setFrame(20);
												this.move(2,3);
							}else if(this.getFrame() == 20 ){
											this.setFrame(21);
												this.move(1,4);
							}else if(this.getFrame() == 21 ){
											this.setFrame(22);
												this.move(1,4);
							}else if(this.getFrame() == 22 ){
								
							}
				break;
				// Frames 0 to 3, 14 pixels left and 2 up; frame 3 is held. Case 6 mirrors this
				// with frames 23 to 26, 12 right and 11 down.
				case 4://baixa esquerda
							if(this.getFrame() == 12){
								this.setFrame(0);
								this.move(1,1);
							}else if(this.getFrame() == 0 ){
								this.setFrame(1);
								this.move(-3,-1);
							}else if(this.getFrame() == 1 ){
								this.setFrame(2);
								this.move(-5,-3);
							}else if(this.getFrame() == 2 ){
								this.setFrame(3);
								this.move(-7,1);
							}else if(this.getFrame() == 3 ){
								
							}
				break;
				case 6://baixa direita
							if(this.getFrame() == 12 ){
								this.setFrame(23);
								this.move(2,1);
							}else if(this.getFrame() == 23 ){
								this.setFrame(24);
								this.move(3,3);
							}else if(this.getFrame() == 24 ){
								this.setFrame(25);
								this.move(5,4);
							}else if(this.getFrame() == 25 ){
								this.setFrame(26);
								this.move(2,3);
							}else if(this.getFrame() == 26 ){
								
							}
				break;
			}
		}else{
			
			delay -= 1;
		}
	}
		/**
		 * Verifica se goleiro está em movimentação
		 */	
		public final boolean isAnimating(){
			return animating;
		}
		/**Define movimentação do goleiro*/
		public final void selectKick(long[] shotpoint){
			// shotpoint[1] above 9000000 selects the high dives. shotpoint[2] splits at 4000000
			// and 10000000, and the higher values give the leftward dives. Type 5 leaves waits
			// unchanged, which is 0 after reset.
			this.delay = (byte)shotpoint[3];
			//alto
			if(shotpoint[1] > 9000000){
				if(shotpoint[2] > 10000000){
					this.defenseType = 1;
					this.waits = 9;
				}else if(shotpoint[2] <= 10000000 && shotpoint[2] >= 4000000){
					this.defenseType = 2;
					this.waits = 3;
				}else if(shotpoint[2] < 4000000){
					this.defenseType = 3;
					this.waits = 9;
				}
			}else{//baixo
				if(shotpoint[2] > 10000000){
					this.defenseType = 4;//esquerda
					this.waits = 5;
				}else if(shotpoint[2] <= 10000000 && shotpoint[2] >= 4000000){
					this.defenseType = 5;//pega
				}else if(shotpoint[2] < 4000000){
					this.defenseType = 6;//direita
					this.waits = 5;
				}
			}
		}
		/**Reinicia goleiro*/
		public final void reset(){
			this.setPosition(220,102);
				this.setFrame(12);
			this.defenseType = 0;
			this.waits = 0;
			this.delay = 0;
			this.timesRepeated = false;
			this.holdFrames = 4;
			this.animating = false;
		}
		
		/**Calcula coordenadas do goleiro*/
		private void computeCorners(){
			// The top corners are passed the 19-pixel height as their third argument, the bottom
			// corners 0.
			int width = 16;
			int height = 19;
			topLeft = PenaltyCanvas.computeShotPoint(this.getX(),this.getY(),height);
			bottomLeft = PenaltyCanvas.computeShotPoint(this.getX(),this.getY()+height,0);
			topRight = PenaltyCanvas.computeShotPoint(this.getX()+width,this.getY(),height);
			bottomRight = PenaltyCanvas.computeShotPoint(this.getX()+width,this.getY()+height,0);
		}
		
		/**Verifica se colide com a bola*/
		public final boolean collidesWith(Ball ball){
			boolean hitted = false;
			long[] coord = ball.getPosition();
			long pERR = 1500000;
			computeCorners();
			// d measures the ball against the plane through three corners, shifted by 2000000.
			// Only d <= 0 allows the axis checks, and each axis range is widened by pERR.
			long[] goalkeeperplane = PenaltyCanvas.planeNormal(topLeft,topRight,bottomLeft);
			long d =
				coord[0] * goalkeeperplane[0] +
				coord[1] * goalkeeperplane[1] +
				coord[2] * goalkeeperplane[2] +
				goalkeeperplane[3] - 2000000;
				if(d<=0){
					//eixo z
					if(coord[2] >= bottomRight[2] - pERR && coord[2] <= bottomLeft[2] + pERR){
						//eixo y
						if(coord[1] >= bottomLeft[1] - pERR && coord[1] <= topLeft[1] + pERR){
							//eixo x
							if(bottomLeft[0] > bottomRight[0]){
								// The code handles either order of the bottom corners' x values;
								// equal values fall back to a band of plus or minus pERR around
								// that x.
								if(coord[0] > bottomRight[0] - pERR && coord[0] < bottomLeft[0] + pERR){
									hitted = true;
								}else{
									hitted = false;
								}
							}else if(bottomRight[0] > bottomLeft[0]){
								if(coord[0] > bottomLeft[0] - pERR && coord[0] < bottomRight[0] + pERR ){
									hitted = true;
								}else{
									hitted = false;
								}
							}else if(coord[0] > bottomLeft[0] - pERR && coord[0] < bottomLeft[0] + pERR){
									hitted = true;
							}else{
								hitted = false;
							}
						}
					}
				}
		
		
		return hitted ;
	}
	
	
	
}
