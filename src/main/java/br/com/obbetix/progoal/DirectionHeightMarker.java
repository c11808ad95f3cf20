/*
 * Fixed 55x30 sprite placed at the bottom-left of the view; it stores the canvas and adds no
 * behaviour.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

public final class DirectionHeightMarker extends Sprite {

    private static PenaltyCanvas world;

    public DirectionHeightMarker(PenaltyCanvas penaltycanvas) {
        super(AppCore.loadImage("/images/marca-direcaoaltura-55x30x2.png"), 55, 30);
        world = penaltycanvas;
        setPosition(8, PenaltyCanvas.viewBottom - PenaltyCanvas.offsetY - 30);
    }

}
