/*
 * Shows the whole 315x240 pitch image as tile 1 in the single cell of a one-cell layer.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.TiledLayer;

public final class PitchLayer extends TiledLayer
{
    public PitchLayer(PenaltyCanvas game)
    {
        super(1, 1, AppCore.loadImage("/images/campo-315x240x1.png"), 315, 240);

        setCell(0, 0, 1);
    }
}
