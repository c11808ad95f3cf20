/*
 * Referee sprite placed from the layout; after each reset it flips to frame 1 and back to frame 0
 * once, then stays still.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

public final class Referee extends Sprite
{
    private static PenaltyCanvas game;

    private static int frameTimer;
    private static boolean shown;

    public Referee(PenaltyCanvas game)
    {
        super(AppCore.loadImage("/images/juiz-6x18x2.png"), 6, 18);

        Referee.game = game;
    }

    public final void animate()
    {
        // The timer counts 6 down to 0, then reloads 6. After reset, the 6th call shows frame 1,
        // and the 13th returns to frame 0 and sets shown.
        frameTimer = frameTimer > 0 ? --frameTimer : 6;

        if (frameTimer == 0)
        {
            if (getFrame() == 0)
            {
                if (shown == false)
                    setFrame(1);
            }
            else if (getFrame() == 1)
            {
                setFrame(0);
                shown = true;
            }
        }
    }

    public final void reset()
    {
        setPosition(game.getLayouts().getRefereePosition()[0], game.getLayouts().getRefereePosition()[1]);
        setFrame(0);

        frameTimer = 6;
        shown = false;
    }
}
