package br.com.obbetix.progoal;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Forward sprite of 13x15 pixel frames. Like the barrier, it collides through four world-space
 * corner points.
 */
public final class Goalkeeper extends Sprite
{
    private static PenaltyCanvas game;

    private long[] leftSide;
    private long[] rightSide;
    private long[] bottomLeft;
    private long[] bottomRight;

    private int delay;
    private int jitter;
    private int speed;
    private int delayStart;

    public Goalkeeper(PenaltyCanvas game, Image sprite)
    {
        super(sprite, 13, 15);

        // Sets the initial speed of the forward
        jitter = 0;
        speed = 1;
        Goalkeeper.game = game;
    }

    /**
     * An offset of (0,0) hides the forward. With behind set, the sprite starts 13 pixels left and 1
     * pixel lower. Both delays are cleared on every placement.
     */
    public final void placeAt(boolean behind, int index)
    {
        int[] offset = null;

        offset = game.getLayouts().getOffset(index);

        if( offset[0] == 0 && offset[1] == 0 )
        {
            setVisible(false);
            return;

        }

        if (behind)
            setPosition(offset[0] - 13, offset[1] + 1);
        else
            setPosition(offset[0], offset[1]);

        setFrame(0);
        setVisible(true);

        leftSide = PenaltyCanvas.computeShotPoint(getX() + 0, getY() + 0, 15);
        bottomLeft = PenaltyCanvas.computeShotPoint(getX() + 0, getY() + 15, 0);
        rightSide = PenaltyCanvas.computeShotPoint(getX() + 13, getY() + 0, 15);
        bottomRight = PenaltyCanvas.computeShotPoint(getX() + 13, getY() + 15, 0);

        delay = delayStart = 0;
    }

    /**
     * Level 0 gives 3, level 1 gives 6, and any other level gives 1. Speed is the bound passed to
     * randomIndex for jitter.
     */
    public final void setSpeed(int level)
    {
        if (level == 0)
        {
            speed = 3;
        }
        else if (level == 1)
        {
            speed = 6;
        }
        else
        {
            speed = 1;
        }
    }

    /**
     * Predicts where the ball reaches the forward's bottom-right depth. It then walks the forward's
     * path, 2 pixels right and 1 up per step, until the projected x passes the predicted x. The
     * delay is the predicted step count minus the steps needed, plus jitter. Example: 20 predicted
     * steps, found at i = 10 (5 steps), jitter 0, gives a delay of 15.
     */
    public final void intercept(Ball ballInfo, boolean keepJitter)
    {
        if (!isVisible()) return;

        long[] point, prediction = null;
        long[] ball = ballInfo.getPosition();
        point = PenaltyCanvas.computeShotPoint(getX() + 13, getY() + 15, 0);

        if (ball[2] <= bottomRight[2])
            prediction = ballInfo.predictUntilZAbove(bottomRight[2]);
        else
            prediction = ballInfo.predictUntilZBelow(bottomRight[2]);

        // Only a positive step count with the predicted x at or right of the forward's edge sets a
        // delay. Otherwise the delay is left unchanged.
        if (prediction[3] > 0 && prediction[0] >= point[0])
        {
            // The loop has no other exit. It ends only once the projected x exceeds the
            // prediction.
            for (int i = 0, j = 0; true; i += 2, --j)
            {
                if (point[0] > prediction[0])
                {
                    // With keepJitter set, the previous jitter is reused.
                    if (!keepJitter) jitter = LevelLayouts.randomIndex(speed);

                    delay = delayStart = (int) prediction[3] - (i / 2) + jitter;
                    break;
                }

                point = PenaltyCanvas.computeShotPoint(getX() + 13 + i, getY() + 15 + j, 0);
            }
        }
    }

    public final void update()
    {
        if (!isVisible()) return;

        if (delay>0)
        {
            if (delayStart <= 0 && bottomRight[0] <= 235000000)
            {
                // The running animation cycles frames 0 to 5.
                if (getFrame() <= 4) setFrame(getFrame() + 1);
                else setFrame(0);

                move(2, -1);
                updateEdges();
            }
            --delay;
        }
        else
        {
            // With no delay left, the forward steps 2 right and 1 up per update until its right
            // edge reaches 234000000.
            if (bottomRight[0] <= 234000000)
            {
                if (getFrame() <= 4) setFrame(getFrame() + 1);
                else setFrame(0);

                move(2, -1);
                updateEdges();
            }
        }
    }

    private void updateEdges()
    {
        leftSide = PenaltyCanvas.computeShotPoint(getX() + 0, getY(), 15);
        bottomLeft = PenaltyCanvas.computeShotPoint(getX() + 0, getY() + 15, 0);
        rightSide = PenaltyCanvas.computeShotPoint(getX() + 13, getY() + 0, 15);
        bottomRight = PenaltyCanvas.computeShotPoint(getX() + 13, getY() + 15, 0);
    }

    public final boolean collides(Ball ballInfo)
    {
        if (!isVisible()) return false;

        long[] ball = ballInfo.getPosition();

        // The corners are refreshed from the current sprite position so the plane matches what is
        // drawn.
        updateEdges();

        long[] plane = PenaltyCanvas.planeNormal(leftSide, rightSide, bottomLeft);

        // Plane test with a 2000000 margin, then a check that y and z are within the corner
        // bounds.
        if (ball[0] * plane[0] + ball[1] * plane[1] + ball[2] * plane[2] + plane[3] - 2000000 <= 0
                && ball[2] >= bottomRight[2] - 2000000
                && ball[2] <= bottomLeft[2] + 2000000
                && ball[1] >= bottomLeft[1] - 2000000
                && ball[1] <= leftSide[1] + 2000000)
        {
            if (bottomLeft[0] > bottomRight[0])
            {
                if (ball[0] > bottomRight[0] - 2000000 && ball[0] < bottomLeft[0] + 2000000)
                    return true;
            }
            else if (bottomRight[0] > bottomLeft[0])
            {
                if (ball[0] > bottomLeft[0] - 2000000 && ball[0] < bottomRight[0] + 2000000)
                    return true;
            }
            else
            {
                if (ball[0] > bottomLeft[0] - 2000000 && ball[0] < bottomLeft[0] + 2000000)
                    return true;
            }
        }
        return false;
    }
}
