/*
 * Places a barrier sprite on a layout segment, keeps four world-space corner points for it, and
 * lets it rise and fall while active. place must run before update or collides, because it builds
 * the corner arrays that both read. update changes only the corners' y, by 1000000 on every second
 * call. It moves them up to 21000000 and then back down toward 17000000, and re-projects the
 * sprite from the top-left corner. collides tests the ball against the plane through three of the
 * corners, with a margin of 2000000 on every bound.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

public final class AirBarrier extends Sprite
{
    private static PenaltyCanvas game;

    private boolean active;

    private boolean retreating;

    private int cooldown;

    private long[] leftSide;
    private long[] rightSide;
    private long[] bottomLeft;
    private long[] bottomRight;

    public AirBarrier(PenaltyCanvas game)
    {
        super(AppCore.loadImage("/images/barreira-ar-6x17x3.png"), 6, 17);

        AirBarrier.game = game;
    }

    public final void place(int index, boolean forceActive)
    {
        int[] dest = game.getLayouts().getSegment(index);

        // Resetting cooldown to 1 means the first update after placement drops it to 0 and moves
        // the barrier at once.
        cooldown = 1;
        retreating = false;

        // With forceActive set, active keeps whatever value it had before; otherwise it becomes
        // true when the absolute value of the random draw is at least 50.
        if (!forceActive)
            active = (Math.abs(LevelLayouts.randomIndex(100)) >= 50);

        // A segment at (0,0) hides the barrier after cooldown, retreating and active are already
        // set, and the corner arrays keep their previous values.
        if (dest[0] == 0 && dest[1] == 0)
        {
            setVisible(false);
            return;
        }

        setVisible(true);

        setPosition(dest[0], dest[1]);
        setFrame(dest[2]);

        // The top corners pass the frame height 17 as the third argument and the bottom corners
        // pass 0; the right corners sit 6 pixels right, the frame width.
        leftSide = PenaltyCanvas.computeShotPoint(getX() + 0, getY() + 0, 17);
        bottomLeft = PenaltyCanvas.computeShotPoint(getX() + 0, getY() + 17, 0);
        rightSide = PenaltyCanvas.computeShotPoint(getX() + 6, getY() + 0, 17);
        bottomRight = PenaltyCanvas.computeShotPoint(getX() + 6, getY() + 17, 0);
    }

    public final boolean collides(Ball ballInfo)
    {
        if (!isVisible()) return false;

        long[] ball = ballInfo.getPosition();
        long[] plane;

        if (ball[0] > bottomRight[0])
        {
            plane = PenaltyCanvas.planeNormal(leftSide, rightSide, bottomLeft);
            if (ball[0] * plane[0] + ball[1] * plane[1] + ball[2] * plane[2] + plane[3] + 2000000 >= 0
                    && ball[2] >= bottomRight[2] - 2000000
                    && ball[2] <= bottomLeft[2] + 2000000
                    && ball[1] >= bottomLeft[1] - 2000000
                    && ball[1] <= leftSide[1] + 2000000)
            {
                if (ball[0] > bottomLeft[0] && ball[0] < bottomRight[0])
                    return true;
            }
        }
        else
        {
            plane = PenaltyCanvas.planeNormal(leftSide, rightSide, bottomLeft);

            // The ball must lie on or behind the plane through leftSide, rightSide and bottomLeft
            // within 2000000, and its z and y must fall inside the corner ranges widened by the
            // same margin.
            if (ball[0] * plane[0] + ball[1] * plane[1] + ball[2] * plane[2] + plane[3] - 2000000 <= 0
                    && ball[2] >= bottomRight[2] - 2000000
                    && ball[2] <= bottomLeft[2] + 2000000
                    && ball[1] >= bottomLeft[1] - 2000000
                    && ball[1] <= leftSide[1] + 2000000)
            {
                // The x test takes whichever bottom corner has the smaller x as the lower bound;
                // when both x values are equal it accepts a band of 2000000 either side.
                if (bottomLeft[0] > bottomRight[0])
                {
                    if (ball[0] > bottomRight[0] && ball[0] < bottomLeft[0]) return true;
                }
                else if (bottomRight[0] > bottomLeft[0])
                {
                    if (ball[0] > bottomLeft[0] && ball[0] < bottomRight[0]) return true;
                }
                else
                {
                    if (ball[0] > bottomLeft[0] - 2000000 && ball[0] < bottomLeft[0] + 2000000) return true;
                }
            }
        }

        return false;
    }


    public final void update()
    {
        if (!isVisible() || !active) return;

        // cooldown alternates 0, 1, 0, 1, so the corners move only on the updates that leave it at
        // 0.
        if (cooldown > 0) --cooldown;
        else cooldown = 1;
        if (cooldown == 0)
        {
            if (retreating)
            {
                // Each step moves all four corners by 1000000, so the barrier keeps its shape.
                // Once leftSide y reaches 21000000, the next moving update switches to retreating
                // instead of moving.
                if (leftSide[1] > 17000000)
                {
                    leftSide[1] -= 1000000;
                    bottomLeft[1] -= 1000000;
                    rightSide[1] -= 1000000;
                    bottomRight[1] -= 1000000;
                }
            }
            else
            {
                if (leftSide[1] < 21000000)
                {
                    leftSide[1] += 1000000;
                    bottomLeft[1] += 1000000;
                    rightSide[1] += 1000000;
                    bottomRight[1] += 1000000;
                }
                else
                {
                    retreating = true;
                }
            }
        }
        // The sprite is re-projected on every visible, active update, including those where no
        // step was taken.
        int[] pt = PenaltyCanvas.projectToScreen(leftSide);
        setPosition(pt[0], pt[1]);
    }
}
