/*
 * Aiming arrow near the bottom-left of the view, whose animation frame, 0 to 32, is the aim.
 * animate swings it back and forth between the end frames. computeTarget turns the current frame
 * and the layout's ball spot into a direction pair, plus a flag telling which of two geometries it
 * used. reset centres the arrow on frame 16.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

public final class DirectionArrow extends Sprite {

    private static PenaltyCanvas world;
    /**
     * Sweep direction shared by all instances; true moves toward frame 32.
     */
    private static boolean forward;

    public DirectionArrow(PenaltyCanvas penaltycanvas) {
        super(AppCore.loadImage("/images/seta-direcao-46x23x33.png"), 46, 23);
        world = penaltycanvas;
        setPosition(12, PenaltyCanvas.viewBottom - PenaltyCanvas.offsetY - 24);
    }

    /**
     * Moves one frame and then i more. If the larger jump leaves the frame range, Sprite.setFrame
     * throws and the catch keeps the single move, so from 30 with i 5 the arrow ends at 31 and
     * still reaches 32 on the next call.
     */
    public final void animate(int i) {
        // sweep back and forth between the first and last frame
        if (getFrame() == 32)
            forward = false;
        else
        if (getFrame() == 0)
            forward = true;
        if (forward) {
            setFrame(getFrame() + 1);
            try {
                setFrame(getFrame() + i);
            }
            catch (Exception exception) {
                setFrame(getFrame());
            }
        } else {
            setFrame(getFrame() - 1);
            try {
                setFrame(getFrame() - i);
            }
            catch (Exception exception) {
                setFrame(getFrame());
            }
        }
    }

    /**
     * The frame sets an aim angle. Frame 0 is 60 degrees and frames 1 to 15 are 60 − 4·frame
     * (frame 10 gives 20). Frame 16 is 0 and frames 17 to 31 are −4·(frame − 16) (frame 20 gives
     * −16). Frame 32 is −60. The offset is the distance times sin/cos of that angle.
     */
    public final long[] computeTarget() {
        long shot[] = PenaltyCanvas.computeShotPoint(world.getLayouts().getPosition()[0], world.getLayouts().getPosition()[1], 0);
        long target[] = {
            0L, 0L, 0L
        };
        long lateral = 0L;
        long depth = 0L;
        // Spots with x + z at most 300000000 measure from the goal line at x 239000000 and offset
        // laterally; other spots measure from z 8000000 and offset along x. target[2] records
        // which branch was taken, 0 or 1.
        if (shot[2] + shot[0] - 300000000L <= 0L) {
            long distX = 239000000L - shot[0];
            if (getFrame() == 0)
                lateral = (distX * PenaltyCanvas.sinDeg(60)) / PenaltyCanvas.cosDeg(60);
            else
            if (getFrame() == 16)
                lateral = (distX * PenaltyCanvas.sinDeg(0)) / PenaltyCanvas.cosDeg(0);
            else
            if (getFrame() == 32)
                lateral = -1L * ((distX * PenaltyCanvas.sinDeg(60)) / PenaltyCanvas.cosDeg(60));
            else
            if (getFrame() > 0 && getFrame() < 16)
                lateral = (distX * PenaltyCanvas.sinDeg(60 - 4 * getFrame())) / PenaltyCanvas.cosDeg(60 - 4 * getFrame());
            else
                lateral = -1L * ((distX * PenaltyCanvas.sinDeg(4 * (getFrame() - 16))) / PenaltyCanvas.cosDeg(4 * (getFrame() - 16)));
            long deltaZ = (lateral - shot[2]) + 8000000L;
            // A zero distance is raised to 1 so the ratio below never divides by zero.
            if (distX == 0L)
                distX = 1L;
            // The ratio scaled by 1000 goes to findAngle; the sign is restored through the sine
            // component.
            int angle = PenaltyCanvas.findAngle((int)Math.abs((deltaZ * 1000L) / distX));
            target[0] = PenaltyCanvas.cosDeg(angle);
            if (deltaZ < 0L)
                target[1] = -1 * PenaltyCanvas.sinDeg(angle);
            else
                target[1] = PenaltyCanvas.sinDeg(angle);
            target[2] = 0L;
        } else {
            long distZ = shot[2] - 8000000L;
            if (getFrame() == 0)
                depth = (distZ * PenaltyCanvas.sinDeg(60)) / PenaltyCanvas.cosDeg(60);
            else
            if (getFrame() == 16)
                depth = (distZ * PenaltyCanvas.sinDeg(0)) / PenaltyCanvas.cosDeg(0);
            else
            if (getFrame() == 32)
                depth = -1L * ((distZ * PenaltyCanvas.sinDeg(60)) / PenaltyCanvas.cosDeg(60));
            else
            if (getFrame() > 0 && getFrame() < 16)
                depth = (distZ * PenaltyCanvas.sinDeg(60 - 4 * getFrame())) / PenaltyCanvas.cosDeg(60 - 4 * getFrame());
            else
                depth = -1L * ((distZ * PenaltyCanvas.sinDeg(4 * (getFrame() - 16))) / PenaltyCanvas.cosDeg(4 * (getFrame() - 16)));
            long deltaX = (depth - shot[0]) + 239000000L;
            if (distZ == 0L)
                distZ = 1L;
            int angle = PenaltyCanvas.findAngle((int)Math.abs((deltaX * 1000L) / distZ));
            target[1] = -1 * PenaltyCanvas.cosDeg(angle);
            if (deltaX < 0L)
                target[0] = -1 * PenaltyCanvas.sinDeg(angle);
            else
                target[0] = PenaltyCanvas.sinDeg(angle);
            target[2] = 1L;
        }
        return target;
    }

    /**
     * Frame 16 is the 0-degree aim; with forward false the first animate moves toward frame 0.
     */
    public final void reset() {
        setFrame(16);
        setVisible(true);
        forward = false;
    }

}
