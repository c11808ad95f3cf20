/*
 * Runs a kick animation that advances one step on every second animate call, moving the sprite
 * with each frame change and setting kicked partway through. The frame set follows the side read
 * in reset. Each sequence comes back to its first frame and stops there, because kicked is true by
 * then. All state is static, so every instance shares the timer, side and kick flag.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

/**
 * Kicker sprite of 13x18 pixel frames. Frames 0 to 5 are used for one layout kind and 6 to 11
 * for the other.
 */
public final class Striker extends Sprite
{
    private static PenaltyCanvas game;

    private static byte frameTimer;
    private static int side;
    private static boolean kicked;

    public Striker(PenaltyCanvas game)
    {
        super(AppCore.loadImage("/images/jogador-br-13x18x12.png"), 13, 18);

        Striker.game = game;
    }

    public final void animate()
    {
        // After reset the timer is 1, so the first call drops it to 0 and takes a step; the next
        // call reloads 1 and skips.
        frameTimer = frameTimer > 0 ? --frameTimer : 1;

        if (frameTimer == 0)
        {
            // Over one cycle on side 0 the sprite moves 14 pixels right and 7 up in total, and
            // kicked becomes true on entering frame 3.
            if (side == 0)
            {
                if (getFrame() == 0)
                {
                    if (kicked == false)
                    {
                        setFrame(1);
                        move(2, -1);
                    }
                }
                else if (getFrame() == 1)
                {
                    setFrame(2);
                    move(3, -2);
                }
                else if (getFrame() == 2)
                {
                    setFrame(3);
                    move(4, 0);

                    kicked = true;
                }
                else if (getFrame() == 3)
                {
                    setFrame(4);
                    move(4, -2);
                }
                else if (getFrame() == 4)
                {
                    setFrame(5);
                    move(0, -1);
                }
                else if (getFrame() == 5) {
                    setFrame(0);
                    move(1, -1);
                }
            }
            else
            {
                // On any other side the total move is 15 pixels right and 2 down. kicked becomes
                // true on entering frame 9, and frames 10 and 11 change without moving.
                if (getFrame() == 6)
                {
                    if (kicked == false)
                    {
                        setFrame(7);
                        move(2, 1);
                    }
                }
                else if (getFrame() == 7)
                {
                    setFrame(8);
                    move(3, -2);
                }
                else if (getFrame() == 8)
                {
                    setFrame(9);
                    move(5, 2);

                    kicked = true;
                }
                else if (getFrame() == 9)
                {
                    setFrame(10);
                    move(5, 1);
                }
                else if (getFrame() == 10)
                {
                    setFrame(11);
                }
                else if (getFrame() == 11)
                {
                    setFrame(6);
                }
            }
        }
    }


    public final boolean isKicked()
    {
        return kicked;
    }

    /**
     * Call this before each shot. It picks the frame set from the layout kind, positions the
     * sprite and clears kicked.
     */
    public final void reset()
    {
        side = game.getLayouts().getKind();
        if (side == 0)
        {
            // The starting offset from the layout position is (-19, -7) for side 0 and (-17, -15)
            // for any other side.
            setPosition(game.getLayouts().getPosition()[0] - 19, game.getLayouts().getPosition()[1] - 7);
            setFrame(0);
        }
        else
        {
            setPosition(game.getLayouts().getPosition()[0] - 17, game.getLayouts().getPosition()[1] - 15);
            setFrame(6);
        }

        frameTimer = 1;
        kicked = false;
    }
}
