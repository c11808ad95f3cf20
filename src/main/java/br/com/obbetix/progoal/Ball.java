/*
 * Simulates a penalty-kick ball in three fixed-point long axes and draws it as a 3x3 sprite. Index
 * 0 runs toward the goal line at 239000000, index 1 is height and index 2 is lateral. Motion is a
 * closed-form parabola from startPosition with nextVelocity and acceleration, evaluated at a clock
 * that step advances by timeStep; each collision method rewrites those three values and restarts
 * the clock. reset must run first because it creates the arrays; after that, step runs each frame
 * and the checks test the segment from prevPosition to position. All state is static, so every
 * Ball instance shares one trajectory.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.game.Sprite;

public final class Ball extends Sprite {

    /**
     * Canvas that receives the shadow position on each step and supplies the layout spot used by
     * reset; it is static, so each constructor overwrites it.
     */
    private static PenaltyCanvas world;
    /**
     * Point after the latest step. step replaces the array instead of writing into it, so an array
     * obtained from getPosition keeps the older point.
     */
    private static long position[];
    /**
     * Origin of the current parabola; every collision method copies the current point here so the
     * new path starts where the ball is.
     */
    private static long startPosition[];
    /**
     * Point of the step before, the start of the segment that isGoal, hitsFrame and the other
     * crossing checks test.
     */
    private static long prevPosition[];
    /**
     * Velocity at the current clock time, rebuilt each step from nextVelocity and acceleration;
     * commitVelocity writes its horizontal parts directly while rolling.
     */
    private static long velocity[];
    /**
     * Velocity of the step before, compared with velocity to detect a rolling axis changing sign.
     */
    private static long prevVelocity[];
    /**
     * Velocity at clock time zero of the current parabola, the value that the collision methods
     * rewrite.
     */
    private static long nextVelocity[];
    /**
     * Constant acceleration of the current parabola; while rolling, its horizontal parts are ±8000
     * friction whose sign is kept opposite to the motion.
     */
    private static long acceleration[];
    /**
     * Clock time along the current parabola; collisions set it to 3, one default timeStep.
     */
    private static long time;
    private static byte timeStep;
    /**
     * Number of consecutive steps that ended clamped at ground height; it goes back to 0 when a
     * step ends above ground, so values above 1 mean rolling.
     */
    private static int bounceCount;
    /**
     * Boundary that last reflected the ball in bounceOffNet: 0 for z at or above 25000000, 1 for z
     * at or below -10000000, 2 for x at or beyond 251000000.
     */
    private static int lastKickSide;
    /**
     * Set when rolling starts, so the friction setup in step runs only once per reset.
     */
    private static boolean launched;
    /**
     * Set at the first ground contact; from then on height follows bounceTime instead of time.
     */
    private static boolean settled;
    private static long bounceTime;
    private static boolean swerveRight;
    private static boolean swerveLeft;
    /**
     * Set by step when friction has stopped this axis; integrateState then holds the coordinate
     * and integrateLinear reports zero speed.
     */
    private static boolean lockedX;
    private static boolean lockedZ;

    public Ball(PenaltyCanvas penaltycanvas) {
        super(AppCore.loadImage("/images/bola-3x3x1.png"), 3, 3);
        world = penaltycanvas;
    }

    /**
     * Runs one frame: rolling setup or axis locking, then evaluation of the parabola, the sprite
     * and shadow update, and the clock advance.
     */
    public final void step() {
        // while rolling on the ground, friction works against the horizontal motion until it stops
        if (bounceCount > 1)
            if (!launched) {
                // Friction opposes the current sign of each horizontal velocity; a velocity of
                // exactly 0 gets -8000.
                if (velocity[0] >= 0L)
                    acceleration[0] = -8000L;
                else
                    acceleration[0] = 8000L;
                if (velocity[2] >= 0L)
                    acceleration[2] = -8000L;
                else
                    acceleration[2] = 8000L;
                // Rolling restarts the parabola from the current point with the current horizontal
                // speed, so friction acts from here and not from the kick origin.
                nextVelocity[0] = velocity[0];
                nextVelocity[2] = velocity[2];
                startPosition[0] = position[0];
                startPosition[2] = position[2];
                time = 3L;
                launched = true;
            } else {
                // A sign change, or a zero, between the previous and current velocity means
                // friction has brought that axis to rest. Locking it keeps the constant friction
                // from driving the ball back the other way.
                if (prevVelocity[0] >= 0L && velocity[0] <= 0L)
                    lockedX = true;
                else
                if (prevVelocity[0] <= 0L && velocity[0] >= 0L)
                    lockedX = true;
                if (prevVelocity[2] >= 0L && velocity[2] <= 0L)
                    lockedZ = true;
                else
                if (prevVelocity[2] <= 0L && velocity[2] >= 0L)
                    lockedZ = true;
            }
        // The old arrays must become the previous state before the new ones are built, because
        // integrateState reads prevPosition for locked axes.
        prevPosition = position;
        prevVelocity = velocity;
        position = integrateState(prevPosition, startPosition, nextVelocity, acceleration, time);
        velocity = integrateLinear(nextVelocity, acceleration, time);
        // Subtracting 1 centres the 3-pixel frame on the projected pixel; reset adds the same 1
        // back when it turns the layout pixel into a field point.
        setPosition(PenaltyCanvas.projectToScreen(position)[0] - 1, PenaltyCanvas.projectToScreen(position)[1] - 1);
        world.setShadowPosition(position);
        time += timeStep;
    }

    public final long[] getPosition() {
        return position;
    }

    /**
     * Writes into the current array in place; after the next step that same array is prevPosition.
     */
    public final void setHeight(long height) {
        position[1] = height;
    }

    public final long[] getPrevPosition() {
        return prevPosition;
    }

    /**
     * True only after step has locked both horizontal axes; height may still be changing.
     */
    public final boolean isFrozen() {
        if (lockedX && lockedZ)
            return true;
        else
            return false;
    }

    /**
     * True when the ball is above 17000000, or at or beyond x 251000000, z 25000000 or z
     * -10000000. These are the same limits that bounceOffNet reflects from.
     */
    public final boolean reachesNet() {
        if (position[1] > 17000000L)
            return true;
        if (position[0] >= 251000000L || position[2] >= 25000000L || position[2] <= -10000000L)
            return true;
        else
            return false;
    }

    /**
     * Detects entry from outside into the region x 239000000 to 252000000, height up to 18000000,
     * z -12000000 to 26000000. The previous point picks the one face tested: a lateral face first,
     * otherwise the back face at x 252000000 crossed toward smaller x.
     */
    public final boolean isInGoalMouth() {
        if (prevPosition[2] > 26000000L) {
            if (position[2] <= 26000000L && position[1] <= 18000000L && position[0] >= 239000000L && position[0] <= 252000000L)
                return true;
        } else
        if (prevPosition[2] < -12000000L) {
            if (position[2] >= -12000000L && position[1] <= 18000000L && position[0] >= 239000000L && position[0] <= 252000000L)
                return true;
        } else
        if (prevPosition[0] > 252000000L && position[0] <= 252000000L && position[1] <= 18000000L && position[2] <= 26000000L && position[2] >= -12000000L)
            return true;
        return false;
    }

    /**
     * True when the last step crosses x 275500000 toward larger x at a height up to 10000000; a
     * ball already beyond that line does not fire again.
     */
    public final boolean crossesFirstPost() {
        if (prevPosition[0] < 275500000L && position[0] >= 275500000L && position[1] <= 10000000L)
            return true;
        else
            return false;
    }

    /**
     * Same crossing test as crossesFirstPost, at x 324500000 with a height limit of 15000000.
     */
    public final boolean crossesSecondPost() {
        if (prevPosition[0] < 324500000L && position[0] >= 324500000L && position[1] <= 15000000L)
            return true;
        else
            return false;
    }

    /**
     * Reverses both horizontal parts at a quarter of their speed and removes vertical speed:
     * (8000, 0, -4000) gives (-2000, 0, 1000). Integer division truncates toward zero, so speeds
     * below 4 in magnitude become 0.
     */
    public final void dampen() {
        nextVelocity[0] = ((-1L * velocity[0]) / 4L);
        nextVelocity[2] = ((-1L * velocity[2]) / 4L);
        nextVelocity[1] = 0L;
        startPosition[0] = position[0];
        startPosition[1] = position[1];
        startPosition[2] = position[2];
        // commitVelocity has to follow the rewrite of nextVelocity, because while rolling it
        // copies these values.
        commitVelocity();
        // Time 3 puts the next step one default timeStep past the new start point.
        time = 3L;
    }

    /**
     * Like dampen, but z keeps its sign: (8000, 0, -4000) becomes (-2000, 0, -1000).
     */
    public final void glance() {
        nextVelocity[0] = ((-1L * velocity[0]) / 4L);
        nextVelocity[2] = velocity[2] / 4L;
        nextVelocity[1] = 0L;
        startPosition[0] = position[0];
        startPosition[1] = position[1];
        startPosition[2] = position[2];
        commitVelocity();
        time = 3L;
    }

    /**
     * Handles the posts and the crossbar at the goal line. Below 17500000 the ball is deflected
     * with skid. In the band 17500000 to 18000000 it is sent upward at twice its vertical speed.
     */
    public final boolean hitsFrame() {
        // Only a crossing of x 239000000 during the last step counts. The bands z 25000000 to
        // 26000000 and -12000000 to -11000000 lie just outside the z range isGoal accepts, and
        // heights 17000000 to 18000000 lie just above its height limit.
        if (prevPosition[0] < 239000000L && position[0] >= 239000000L)
            if (position[1] <= 17500000L) {
                if (position[2] > 25000000L && position[2] <= 26000000L) {
                    if (position[2] <= 25500000L)
                        skid();
                    else
                        skid();
                    return true;
                }
                if (position[2] < -11000000L && position[2] >= -12000000L) {
                    if (position[2] >= -11500000L)
                        skid();
                    else
                        skid();
                    return true;
                }
                // Over the mouth itself only heights above 17000000 skid here; lower crossings are
                // left to isGoal.
                if (position[2] <= 25000000L && position[2] >= -11000000L && position[1] > 17000000L) {
                    skid();
                    return true;
                }
            } else
            if (position[1] > 17500000L && position[1] <= 18000000L)
                if (position[2] > 25000000L && position[2] <= 26000000L || position[2] < -11000000L && position[2] >= -12000000L) {
                    // A hit in a side band also reverses x at a fifth of its speed and keeps z
                    // unchanged; the doubled vertical speed points upward whatever its sign, so
                    // -300 becomes 600.
                    nextVelocity[0] = ((-1L * velocity[0]) / 5L);
                    nextVelocity[2] = velocity[2];
                    if (velocity[1] > 0L)
                        nextVelocity[1] = 2L * velocity[1];
                    else
                        nextVelocity[1] = -1L * (2L * velocity[1]);
                    startPosition[0] = position[0];
                    startPosition[1] = position[1];
                    startPosition[2] = position[2];
                    commitVelocity();
                    // Time is cut to a fifth instead of being set to 3, so 45 becomes 9 and the
                    // new parabola starts part way along.
                    time = time / 5L;
                    return true;
                } else
                if (position[2] <= 25000000L && position[2] >= -11000000L) {
                    // Over the mouth the upper band only changes the vertical speed; horizontal
                    // velocity is unchanged.
                    nextVelocity[0] = velocity[0];
                    nextVelocity[2] = velocity[2];
                    if (velocity[1] > 0L)
                        nextVelocity[1] = 2L * velocity[1];
                    else
                        nextVelocity[1] = -1L * (2L * velocity[1]);
                    startPosition[0] = position[0];
                    startPosition[1] = position[1];
                    startPosition[2] = position[2];
                    commitVelocity();
                    time = time / 5L;
                    return true;
                }
        return false;
    }

    /**
     * Applies the new horizontal velocity at once only while rolling. Writing prevVelocity too
     * stops step from reading the reversal as a stop and locking the axis. Friction is flipped to
     * keep opposing motion: velocity -2000 with acceleration -8000 gets +8000.
     */
    private void commitVelocity() {
        if (bounceCount > 1) {
            velocity[0] = nextVelocity[0];
            velocity[2] = nextVelocity[2];
            prevVelocity[0] = nextVelocity[0];
            prevVelocity[2] = nextVelocity[2];
            if (velocity[0] > 0L && acceleration[0] > 0L)
                acceleration[0] *= -1L;
            else
            if (velocity[0] < 0L && acceleration[0] < 0L)
                acceleration[0] *= -1L;
            if (velocity[2] > 0L && acceleration[2] > 0L)
                acceleration[2] *= -1L;
            else
            if (velocity[2] < 0L && acceleration[2] < 0L)
                acceleration[2] *= -1L;
        }
    }

    /**
     * Reflects the ball off the limits tested by reachesNet, at a quarter of the speed going into
     * that limit. lastKickSide blocks a second reflection from the side that just reflected while
     * the ball is still past it, which would otherwise flip the velocity back on every frame.
     */
    public final void bounceOffNet() {
        boolean changed = false;
        if (position[2] >= 25000000L) {
            if (lastKickSide != 0) {
                // A lateral side reflects only once x has reached the goal line and the ball still
                // moves outward; forward motion past x 251000000 is reflected here as well.
                if (velocity[2] > 0L && position[0] >= 239000000L) {
                    nextVelocity[2] = (-1L * velocity[2]) / 4L;
                    changed = true;
                    lastKickSide = 0;
                }
                if (position[0] >= 251000000L && velocity[0] > 0L) {
                    nextVelocity[0] = (-1L * velocity[0]) / 4L;
                    changed = true;
                    lastKickSide = 0;
                }
            }
        } else
        if (position[2] <= -10000000L) {
            if (lastKickSide != 1) {
                if (velocity[2] < 0L && position[0] >= 239000000L) {
                    nextVelocity[2] = (-1L * velocity[2]) / 4L;
                    changed = true;
                    lastKickSide = 1;
                }
                if (position[0] >= 251000000L && velocity[0] > 0L) {
                    nextVelocity[0] = (-1L * velocity[0]) / 4L;
                    changed = true;
                    lastKickSide = 1;
                }
            }
        } else
        if (position[0] >= 251000000L && lastKickSide != 2) {
            if (position[2] >= 25000000L) {
                if (velocity[2] > 0L) {
                    nextVelocity[2] = (-1L * velocity[2]) / 4L;
                    changed = true;
                    lastKickSide = 2;
                }
            } else
            if (velocity[2] <= -11000000L && velocity[2] < 0L) {
                nextVelocity[2] = (-1L * velocity[2]) / 4L;
                changed = true;
                lastKickSide = 2;
            }
            if (velocity[0] > 0L) {
                nextVelocity[0] = (-1L * velocity[0]) / 4L;
                changed = true;
                lastKickSide = 2;
            }
        }
        // Any reflection restarts the parabola as dampen does, with vertical speed removed.
        if (changed) {
            nextVelocity[1] = 0L;
            startPosition[0] = position[0];
            startPosition[1] = position[1];
            startPosition[2] = position[2];
            commitVelocity();
            time = 3L;
        }
    }

    /**
     * Same velocity change as dampen.
     */
    public final void rebound() {
        nextVelocity[0] = (-1L * velocity[0]) / 4L;
        nextVelocity[2] = (-1L * velocity[2]) / 4L;
        nextVelocity[1] = 0L;
        startPosition[0] = position[0];
        startPosition[1] = position[1];
        startPosition[2] = position[2];
        commitVelocity();
        time = 3L;
    }

    /**
     * Sends the ball toward larger x, with swerveRight choosing the lateral sign. The larger
     * horizontal speed becomes the x speed. If |vx| ≤ |vz| the lateral speed is 1.5·|vx|,
     * otherwise |vx|/4, so (2000, v, -6000) gives x 6000 and z ±3000.
     */
    public final void kick() {
        // While rolling only the horizontal parts change; nextVelocity[1] keeps its earlier value.
        if (bounceCount > 1) {
            if (Math.abs(velocity[0]) <= Math.abs(velocity[2])) {
                nextVelocity[0] = Math.abs(velocity[2]);
                if (swerveRight)
                    nextVelocity[2] = ((3L * Math.abs(velocity[0])) / 2L);
                else
                    nextVelocity[2] = -1L * ((3L * Math.abs(velocity[0])) / 2L);
            } else {
                nextVelocity[0] = Math.abs(velocity[0]);
                if (swerveRight)
                    nextVelocity[2] = (Math.abs(velocity[0]) / 4L);
                else
                    nextVelocity[2] = -1L * (Math.abs(velocity[0]) / 4L);
            }
        } else {
            if (Math.abs(velocity[0]) <= Math.abs(velocity[2])) {
                nextVelocity[0] = Math.abs(velocity[2]);
                if (swerveRight)
                    nextVelocity[2] = ((3L * Math.abs(velocity[0])) / 2L);
                else
                    nextVelocity[2] = -1L * ((3L * Math.abs(velocity[0])) / 2L);
            } else {
                nextVelocity[0] = Math.abs(velocity[0]);
                if (swerveRight)
                    nextVelocity[2] = (Math.abs(velocity[0]) / 4L);
                else
                    nextVelocity[2] = -1L * (Math.abs(velocity[0]) / 4L);
            }
            // In the air the vertical speed changes too. With swerveLeft an upward speed is
            // reversed at half (600 to -300) and a downward one kept at a quarter; without it an
            // upward speed is kept at a quarter and a downward one reversed at half.
            if (velocity[1] >= 0L)
                if (swerveLeft)
                    nextVelocity[1] = (-1L * velocity[1]) / 2L;
                else
                    nextVelocity[1] = velocity[1] / 4L;
            else
            if (swerveLeft)
                nextVelocity[1] = velocity[1] / 4L;
            else
                nextVelocity[1] = (-1L * velocity[1]) / 2L;
        }
        startPosition[0] = position[0];
        startPosition[1] = position[1];
        startPosition[2] = position[2];
        commitVelocity();
        time = 3L;
    }

    /**
     * Same velocity change as glance.
     */
    public final void slide() {
        nextVelocity[0] = (-1L * velocity[0]) / 4L;
        nextVelocity[2] = velocity[2] / 4L;
        nextVelocity[1] = 0L;
        startPosition[0] = position[0];
        startPosition[1] = position[1];
        startPosition[2] = position[2];
        commitVelocity();
        time = 3L;
    }

    /**
     * Same velocity change as glance; hitsFrame uses it for its lower-band contacts.
     */
    public final void skid() {
        nextVelocity[0] = (-1L * velocity[0]) / 4L;
        nextVelocity[2] = velocity[2] / 4L;
        nextVelocity[1] = 0L;
        startPosition[0] = position[0];
        startPosition[1] = position[1];
        startPosition[2] = position[2];
        commitVelocity();
        time = 3L;
    }

    /**
     * Steps the current parabola in timeStep increments until x reaches targetX, without the
     * locks, bounces or friction flips that step applies; height is only floored at 0. It returns
     * x, height, z and a step count. A start already at targetX returns the start point with count
     * 0.
     */
    public final long[] predictUntilX(long targetX) {
        long current[] = {
            startPosition[0], startPosition[1], startPosition[2]
        };
        long previous[] = {
            startPosition[0], startPosition[1], startPosition[2]
        };
        long t = 0L;
        do {
            if (current[0] >= targetX)
                break;
            current = integrateQuadratic(startPosition, nextVelocity, acceleration, t);
            // The count is read after t advances, so a point computed at t 6 with timeStep 3
            // reports 3.
            t += timeStep;
            // Stops early once the path is outside z 206000000 or -191000000 while x is
            // decreasing.
            if ((current[2] > 206000000L || current[2] < -191000000L) && current[0] < previous[0]) {
                return (new long[] {
                    current[0], current[1], current[2], t / timeStep
                });
            }
            previous = current;
        } while (true);
        return (new long[] {
            current[0], current[1], current[2], t / timeStep
        });
    }

    /**
     * Same simulation, stopping when z rises to targetZ. Leaving the lateral range or passing x
     * 251000000 also stops it and sets the count to -1, and the out-of-range point is still
     * returned.
     */
    public final long[] predictUntilZAbove(long targetZ) {
        long current[] = {
            startPosition[0], startPosition[1], startPosition[2]
        };
        long t = 0L;
        boolean outOfBounds = false;
        do {
            if (current[2] >= targetZ)
                break;
            current = integrateQuadratic(startPosition, nextVelocity, acceleration, t);
            t += timeStep;
            if (current[2] > 206000000L || current[2] < -191000000L) {
                outOfBounds = true;
                break;
            }
            if (current[0] > 251000000L) {
                outOfBounds = true;
                break;
            }
        } while (true);
        long result[] = new long[4];
        result[0] = current[0];
        result[1] = current[1];
        result[2] = current[2];
        result[3] = t / timeStep;
        if (outOfBounds)
            result[3] = -1L;
        return result;
    }

    /**
     * Mirror of predictUntilZAbove that stops when z falls to targetZ; -1 in slot 3 again marks an
     * abort.
     */
    public final long[] predictUntilZBelow(long targetZ) {
        long current[] = {
            startPosition[0], startPosition[1], startPosition[2]
        };
        long t = 0L;
        boolean outOfBounds = false;
        do {
            if (current[2] <= targetZ)
                break;
            current = integrateQuadratic(startPosition, nextVelocity, acceleration, t);
            t += timeStep;
            if (current[2] > 206000000L || current[2] < -191000000L) {
                outOfBounds = true;
                break;
            }
            if (current[0] > 251000000L) {
                outOfBounds = true;
                break;
            }
        } while (true);
        long result[] = new long[4];
        result[0] = current[0];
        result[1] = current[1];
        result[2] = current[2];
        result[3] = t / timeStep;
        if (outOfBounds)
            result[3] = -1L;
        return result;
    }

    /**
     * An off-screen point hides the ball. The first axis found outside -3..317 horizontally or
     * -3..242 vertically is pinned at 318, -3, 243 or -3, the other axis keeps its previous pixel,
     * and the sprite turns invisible. An in-range point shows the sprite again.
     */
    public final void setPosition(int x, int y) {
        if (x >= 318) {
            super.setPosition(318, getY());
            setVisible(false);
        } else
        if (x < -3) {
            super.setPosition(-3, getY());
            setVisible(false);
        } else
        if (y >= 243) {
            super.setPosition(getX(), 243);
            setVisible(false);
        } else
        if (y < -3) {
            super.setPosition(getX(), -3);
            setVisible(false);
        } else {
            super.setPosition(x, y);
            setVisible(true);
        }
    }

    /**
     * Puts the ball back on the layout spot and clears all motion. The sprite goes at the layout
     * pixel, while the field point uses that pixel plus 1 to match the -1 centring in step.
     */
    public final void reset(boolean keepSwerve) {
        setPosition(world.getLayouts().getPosition()[0], world.getLayouts().getPosition()[1]);
        startPosition = PenaltyCanvas.computeShotPoint(world.getLayouts().getPosition()[0] + 1, world.getLayouts().getPosition()[1] + 1, 0);
        position = PenaltyCanvas.computeShotPoint(world.getLayouts().getPosition()[0] + 1, world.getLayouts().getPosition()[1] + 1, 0);
        prevPosition = PenaltyCanvas.computeShotPoint(world.getLayouts().getPosition()[0] + 1, world.getLayouts().getPosition()[1] + 1, 0);
        nextVelocity = (new long[] {
            0L, 0L, 0L
        });
        acceleration = (new long[] {
            0L, 0L, 0L
        });
        velocity = (new long[] {
            0L, 0L, 0L
        });
        prevVelocity = (new long[] {
            0L, 0L, 0L
        });
        time = 0L;
        settled = false;
        bounceTime = 3L;
        setVisible(true);
        timeStep = 3;
        if (!keepSwerve) {
            // Each flag comes from its own randomIndex(100) call and is true when the absolute
            // result is at least 50; restart keeps both flags.
            swerveRight = Math.abs(LevelLayouts.randomIndex(100)) >= 50;
            swerveLeft = Math.abs(LevelLayouts.randomIndex(100)) >= 50;
        }
        lockedX = false;
        lockedZ = false;
        launched = false;
        bounceCount = 0;
        // -1 matches none of the three sides, so bounceOffNet may reflect from any side first.
        lastKickSide = -1;
    }

    public final void restart() {
        reset(true);
    }

    /**
     * Keeps the caller's array itself; commitVelocity may later flip signs inside it.
     */
    public final void setAcceleration(long accel[]) {
        acceleration = accel;
    }

    /**
     * Keeps the caller's array itself; dampen, kick and the other collision methods then write
     * into that same array.
     */
    public final void setNextVelocity(long vel[]) {
        nextVelocity = vel;
    }

    /**
     * True when the last step crosses x 239000000 toward larger x at a height up to 17000000 with
     * z from -11000000 to 25000000, the area inside the bands that hitsFrame handles.
     */
    public final boolean isGoal() {
        if (prevPosition[0] < 239000000L && position[0] >= 239000000L && position[1] <= 17000000L && position[2] <= 25000000L && position[2] >= -11000000L)
            return true;
        else
            return false;
    }

    /**
     * Evaluates the parabola at time and also handles ground contact, which changes shared state.
     * A negative height is floored, settled is set, nextVelocity[1] is halved (4000 to 2000) and
     * bounceCount grows; a step that ends above ground resets bounceCount. Locked axes keep their
     * previous coordinate.
     */
    private long[] integrateState(long prevpos[], long startpos[], long nextvel[],
            long accel[], long time) {
        long[] position = new long[3];
        // after touching the ground the height follows its own bounce clock
        if (!settled)
            position[1] = startpos[1] + nextvel[1] * time
                    + (accel[1] * time * time) / 2L;
        else {
            // Height is measured from ground on bounceTime, which advances by 3 on every call
            // whatever timeStep is.
            position[1] = 0L + nextvel[1] * bounceTime + (accel[1] * bounceTime * bounceTime)
                    / 2L;
            bounceTime += 3L;
        }
        if (lockedX)
            position[0] = prevpos[0];
        else
            position[0] = startpos[0] + nextvel[0] * time + (accel[0] * time * time) / 2L;
        if (lockedZ)
            position[2] = prevpos[2];
        else
            position[2] = startpos[2] + nextvel[2] * time + (accel[2] * time * time) / 2L;
        if (position[1] < 0L) {
            position[1] = 0L;
            settled = true;
            nextVelocity[1] = (nextVelocity[1] * 50L) / 100L;
            bounceCount++;
        } else
            bounceCount = 0;
        return position;
    }

    /**
     * Velocity at time is v0 + a·t per axis: 1000 with friction -8000 at t 3 gives -23000. Locked
     * axes report 0.
     */
    private long[] integrateLinear(long vel[], long accel[], long time) {
        long result[] = new long[3];
        result[1] = vel[1] + accel[1] * time;
        if (lockedX)
            result[0] = 0L;
        else
            result[0] = vel[0] + accel[0] * time;
        if (lockedZ)
            result[2] = 0L;
        else
            result[2] = vel[2] + accel[2] * time;
        return result;
    }

    /**
     * Plain p0 + v·t + a·t²/2 used only for prediction. It reads no lock or bounce state and
     * changes nothing: p0 0, v 1000, a -8000, t 3 gives 3000 − 36000 = −33000. Height is floored
     * at 0.
     */
    private long[] integrateQuadratic(long startpos[], long nextvel[],
            long accel[], long time) {
        long[] position = new long[3];
        position[0] = startpos[0] + nextvel[0] * time + (accel[0] * time * time) / 2L;
        position[1] = startpos[1] + nextvel[1] * time + (accel[1] * time * time) / 2L;
        position[2] = startpos[2] + nextvel[2] * time + (accel[2] * time * time) / 2L;
        if (position[1] < 0L)
            position[1] = 0L;
        return position;
    }

}
