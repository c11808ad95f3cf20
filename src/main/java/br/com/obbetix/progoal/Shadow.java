/*
 * Draws the ball's shadow from a world point whose height is forced to a stored value. setHeight
 * must come before setBallPos, which writes that height into the passed array itself. follow then
 * projects the point and places the sprite 1 pixel left and 1 pixel down from it. The overridden
 * setPosition hides the sprite and sets outOfBounds whenever the point leaves the 315x240 area,
 * clamping the coordinate that left it. The state is static and shared by all instances.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

public final class Shadow extends Sprite
{
    private static PenaltyCanvas game;

    private static boolean outOfBounds;
    private static long height;

    private static long[] ballPos;

    public Shadow(PenaltyCanvas game)
    {
        super(AppCore.loadImage("/images/sombra-3x2x1.png"), 3, 2);

        Shadow.game = game;
        ballPos = new long[3];
    }

    public final void follow()
    {
        setPosition(PenaltyCanvas.projectToScreen(ballPos)[0] - 0x01, PenaltyCanvas.projectToScreen(ballPos)[1] + 0x02 - 0x01);
    }

    public final void setPosition(int x, int y)
    {
        if (x >= 315)
        {
            super.setPosition(315, getY());
            outOfBounds = true;
            setVisible(false);
            return;
        }
        else if (x < 0)
        {
            super.setPosition(0, getY());
            outOfBounds = true;
            setVisible(false);
            return;
        }
        else if (y >= 240)
        {
            super.setPosition(getX(), 240);
            outOfBounds = true;
            setVisible(false);
            return;
        }
        else if (y < 0)
        {
            super.setPosition(getX(), 0);
            outOfBounds = true;
            setVisible(false);
            return;
        }
        super.setPosition(x, y);
        outOfBounds = false;
        setVisible(true);
    }

    public final long[] getBallPos()
    {
        return ballPos;
    }

    public final void setHeight(long height)
    {
        Shadow.height = height;
    }

    public final void setBallPos(long[] ballPos)
    {
        Shadow.ballPos = ballPos;
        Shadow.ballPos[1] = height;
    }

    public final boolean isOutOfBounds()
    {
        return outOfBounds;
    }

    public final void reset()
    {
        // reset may hide the sprite through setPosition, but the following setVisible(true) shows
        // it regardless, and height goes back to 0.
        setPosition(game.getLayouts().getPosition()[0],
                    game.getLayouts().getPosition()[1] + 0x02);

        height = 0;
        setVisible(true);
    }
}
