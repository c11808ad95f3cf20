/*
 * Runs one ball-kicking round at a time on a 315 by 240 play area centred on the canvas.
 * paintFrame is the per-frame entry point: it may run one tick of the integer state machine in
 * updateState, then draws the game layers, wind and power gauges, score and any message. A round
 * pans the view to the ball, waits for keys that fix power, direction and height, then flies the
 * kicked ball until an outcome flag is set. State 9 then waits for a key either to score and reset
 * or to replay the shot at one third speed. All objects and round data live in static fields
 * shared by every method, and positions are long triples scaled by 1,000,000 that projectToScreen
 * maps to pixels.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;

/**
 * Built with super(false), so key events are not suppressed and reach keyPressed as well as the
 * key-state queries of GameCanvas.
 */
public final class PenaltyCanvas extends GameCanvas
{

    /**
     * Receives sound, vibration, label, pause and speed requests, and gets the first chance to
     * handle every key.
     */
    private static GameController controller;

    /**
     * Obtained once from getGraphics and shared by every draw method; drawScoreDigits and
     * drawBanner narrow the clip and set it back before returning.
     */
    private static Graphics graphics;

    private static LayerManager gameLayers;

    private static LayerManager hudLayers;

    private static PitchLayer pitch;

    private static Striker player;

    private static Ball ball;

    private static Shadow shadow;

    private static GoalkeeperSprite goalkeeper;

    private static CrowdSprite crowd;

    private static Referee referee;

    /**
     * Five wall sprites, placed by index in reset and on replay and tested against the ball by
     * hitBarrier.
     */
    private static AirBarrier[] barriers = new AirBarrier[5];

    /**
     * May deflect the ball once per shot (see deflected); placed with placeAt(false, index).
     */
    private static Goalkeeper[] forwards = new Goalkeeper[2];

    /**
     * Placed with placeAt(true, index) and updated each moving tick, but never tested against the
     * ball in this class.
     */
    private static Goalkeeper[] backForwards = new Goalkeeper[2];

    private static DirectionHeightMarker directionHeightMarker;

    private static DirectionArrow directionArrow;

    private static HeightArrow heightArrow;

    private static WindArrow windArrow;

    private static Image powerMark;

    private static Image windMark;

    private static Image messagesImage;

    private static Image coinIcon;

    private static Image digitsImage;

    /**
     * Direction of the power swing in togglePower; not cleared by reset, but togglePower overrides
     * it at either end of the range.
     */
    private static boolean powerRising;

    /**
     * Gauge level from 0 to 34, set to 34 by reset; drawPowerGauge fills rows 0 to power, and
     * computeLaunchVelocity turns lower values into a larger factor.
     */
    private static int power;

    /**
     * Wind magnitude capped at 8, read only by drawWind.
     */
    private static int windStrength;

    /**
     * Wind components in thousandths; windAcceleration halves them before they reach the ball.
     */
    private static int windX;

    private static int windY;

    /**
     * Origin of the gameLayers view window in layer pixels; each writer keeps it between 0 and 315
     * minus the visible width.
     */
    private static int viewX;

    private static int viewY;

    /**
     * Direction of the opening pan, set by reset from the sign of dragDx.
     */
    private static boolean dragLeft;

    private static boolean dragUp;

    /**
     * Pixels still to pan; panView moves them toward zero 4 at a time.
     */
    private static int dragDx;

    private static int dragDy;

    /**
     * View where the opening pan ended, restored by restoreView for a replay.
     */
    private static int savedViewX;

    private static int savedViewY;

    /**
     * Round phase from 0 to 16, advanced by updateState and keyPressed; any other value makes
     * updateState reset the round.
     */
    private static int state;

    public static boolean menuOpen = false;

    private static LevelLayouts layouts;

    /**
     * Frame countdown in paintFrame; updateState runs only on frames where it is 0.
     */
    private static int delayTimer;

    /**
     * Value delayTimer restarts from after reaching 0; reset sets 0, which updates every frame.
     */
    private static int delayReset;

    /**
     * Blink counter for the replay marker, cycling 10 down to 0.
     */
    private static int replayTimer;

    /**
     * Frames panView waits before moving the view; reset and restoreView set 10.
     */
    private static int scrollTimer;

    /**
     * Outcome flags of the current shot: updateScore scores them and paintFrame picks banners with
     * them. reset clears hitPost, hitKeeper and hitWall but not scored, which case 16 and
     * startMatch clear.
     */
    private static boolean scored;

    private static boolean hitPost;

    private static boolean hitKeeper;

    private static boolean hitWall;

    /**
     * Set for a restarted shot; turns on the blinking marker and is passed to the forwards'
     * intercept.
     */
    private static boolean replaying;

    /**
     * Set by the first forward deflection so later contacts are ignored; a deflected goal earns
     * more in updateScore.
     */
    private static boolean deflected;

    /**
     * Drives the size and colour cycle of the goal text in drawGoalMessage; reset sets 18.
     */
    private static int messageTimer;

    /**
     * The large and medium sizes serve the banners and the pulsing goal text; the small bold and
     * plain fonts serve help, score and pause text.
     */
    private static final Font fontLarge = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

    private static final Font fontMedium = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public static final Font fontBold = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public static final Font fontPlain = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Frames each outcome message stays up in state 9 before the pause box replaces it: 30 for a
     * goal, 20 for keeper, wall and post.
     */
    private static int goalTimer;

    private static int keeperTimer;

    private static int wallTimer;

    private static int postTimer;

    /**
     * Frames before the goal text appears in states 7 and 8.
     */
    private static int pauseTimer;

    /**
     * Frames before the banner appears in states 10, 15 and 11 respectively.
     */
    private static int keeperMsgTimer;

    private static int wallMsgTimer;

    private static int postMsgTimer;

    /**
     * Set by hideNotify and cleared by resumeGame or reset; it only controls the pause label in
     * paintFrame, not the updates.
     */
    private static boolean paused;

    /**
     * Goals this match, shown by drawScore in mode 0 and capped at 999999 outside level 1.
     */
    private static int goalCount;

    /**
     * Points from updateScore, kept at 0 or above and shown as image digits when mode is not 0.
     */
    private static int score;

    /**
     * 0 shows goalCount and makes getScore return 0; other values show score.
     */
    private static int mode;

    private static int level;

    /**
     * Passed as the pixel-level flag of the ball's keeper collision test; startMatch clears it
     * only for mode 1 level 1.
     */
    private static boolean pixelLevelKeeper;

    /**
     * Bound given to LevelLayouts.randomIndex for the wind magnitude; 8 from the constructor, 10
     * for mode 1 level 1.
     */
    private static int windLimit;

    /**
     * Set by enableHelp and cleared by a confirm key in keyPressed; while set, paintFrame draws
     * the help box.
     */
    private static boolean showHelp;

    /**
     * Makes state 1 play its sound once per round.
     */
    private static boolean sentSound;

    /**
     * Left margin that centres the 315-pixel-wide area; 0 when the screen is narrower.
     */
    public static int offsetX;

    /**
     * offsetX plus the visible width, so viewRight minus offsetX is the window width used
     * throughout; offsetY and viewBottom follow the same rule with 240.
     */
    public static int viewRight;

    public static int offsetY;

    public static int viewBottom;

    public PenaltyCanvas(GameController controller)
    {
        super(false);
        this.controller = controller;

        setFullScreenMode(true);
        int i = this.getWidth();
        int j = this.getHeight();

        // A wider screen centres the 315-pixel area: width 360 gives offsetX 22 and viewRight 337.
        // A narrower screen uses the whole width with offsetX 0.
        if (i > 315)
        {
            offsetX = (i - 315) / 2;
            viewRight = 315 + offsetX;
        } else
        {
            offsetX = 0;
            viewRight = i;
        }

        // The same rule applies vertically with 240: height 320 gives offsetY 40 and viewBottom
        // 280.
        if (j > 240)
        {
            offsetY = (j - 240) / 2;
            viewBottom = 240 + offsetY;
        } else
        {
            offsetY = 0;
            viewBottom = j;
        }

        graphics = this.getGraphics();
        menuOpen = false;
        // Every game object is given this canvas when it is built.
        layouts = new LevelLayouts(this);
        pitch = new PitchLayer(this);
        player = new Striker(this);
        ball = new Ball(this);
        goalkeeper = new GoalkeeperSprite(this);
        shadow = new Shadow(this);
        crowd = new CrowdSprite(this);
        referee = new Referee(this);
        barriers[0] = new AirBarrier(this);
        barriers[1] = new AirBarrier(this);
        barriers[2] = new AirBarrier(this);
        barriers[3] = new AirBarrier(this);
        barriers[4] = new AirBarrier(this);
        // Forwards and backForwards start with fixed images; loadSprites replaces them according
        // to the controller's flags.
        forwards[0] = new Goalkeeper(this, AppCore.loadImage("/images/artilheiro-br-13x15x6.png"));
        forwards[1] = new Goalkeeper(this, AppCore.loadImage("/images/artilheiro-br-13x15x6.png"));
        backForwards[0] = new Goalkeeper(this, AppCore.loadImage("/images/artilheiro-ar-13x15x6.png"));
        backForwards[1] = new Goalkeeper(this, AppCore.loadImage("/images/artilheiro-ar-13x15x6.png"));
        // LayerManager draws index 0 on top, so this order stacks the player above the goalkeeper,
        // ball and shadow, and puts the pitch at the very back.
        gameLayers = new LayerManager();
        gameLayers.append(player);
        gameLayers.append(goalkeeper);
        gameLayers.append(ball);
        gameLayers.append(shadow);
        gameLayers.append(barriers[0]);
        gameLayers.append(barriers[1]);
        gameLayers.append(barriers[2]);
        gameLayers.append(barriers[3]);
        gameLayers.append(barriers[4]);
        gameLayers.append(forwards[0]);
        gameLayers.append(backForwards[0]);
        gameLayers.append(forwards[1]);
        gameLayers.append(backForwards[1]);
        gameLayers.append(referee);
        gameLayers.append(crowd);
        gameLayers.append(pitch);
        directionHeightMarker = new DirectionHeightMarker(this);
        directionArrow = new DirectionArrow(this);
        heightArrow = new HeightArrow(this);
        windArrow = new WindArrow(this);
        // HUD layers get their own manager so their view window can stay at 0,0 while gameLayers
        // scrolls.
        hudLayers = new LayerManager();
        hudLayers.append(heightArrow);
        hudLayers.append(directionArrow);
        hudLayers.append(directionHeightMarker);
        hudLayers.append(windArrow);
        // Sheets drawn directly with Graphics by drawPowerGauge, drawWind, drawBanner and
        // drawScoreDigits rather than through a layer.
        powerMark = AppCore.loadImage("/images/marca-forca-31x41x1.png");
        windMark = AppCore.loadImage("/images/marca-vento-39x40x1.png");
        messagesImage = AppCore.loadImage("/images/mensagens-23x31x3.png");
        coinIcon = AppCore.loadImage("/images/cifrao-7x9x1.png");
        digitsImage = AppCore.loadImage("/images/numeros-60x7x10.png");
        // Defaults until startMatch: mode 0, level 0, windLimit 8 and pixel-level keeper
        // collisions.
        mode = 0;
        level = 0;
        windLimit = 8;
        pixelLevelKeeper = true;
    }

    /**
     * Recomputes the same centring as the constructor, anchors the HUD arrows to the bottom of the
     * visible area and then starts a fresh round through reset, discarding any shot in flight.
     */
    protected final void sizeChanged(int i, int j)
    {
        if (i > 315)
        {
            offsetX = (i - 315) / 2;
            viewRight = 315 + offsetX;
        } else
        {
            offsetX = 0;
            viewRight = i;
        }

        if (j > 240)
        {
            offsetY = (j - 240) / 2;
            viewBottom = 240 + offsetY;
        } else
        {
            offsetY = 0;
            viewBottom = j;
        }

        // viewBottom minus offsetY is the visible height, so with height 320 (offsetY 40,
        // viewBottom 280) the direction arrow sits at y 216 in the HUD window.
        directionArrow.setPosition(12, viewBottom - offsetY - 24);
        heightArrow.setPosition(14, viewBottom - offsetY - 24);
        windArrow.setPosition(viewRight - offsetX - 28, viewBottom - offsetY - 32);
        directionHeightMarker.setPosition(8, viewBottom - offsetY - 30);
        reset();
    }

    /**
     * The help box stays up until a confirm key in keyPressed clears showHelp.
     */
    public final void enableHelp()
    {
        showHelp = true;
    }

    /**
     * Byte 0 of controller.getFlags() selects the player and forward images; byte 1 selects
     * the backForwards, barriers and goalkeeper. Values other than 0 to 3 leave the current images
     * in place.
     */
    public final void loadSprites()
    {
        byte teams[];
        // Images are loaded again on every call, even when the flags have not changed since the
        // last call.
        if ((teams = controller.getFlags())[0] == 0)
        {
            forwards[0].setImage(AppCore.loadImage("/images/artilheiro-br-13x15x6.png"), 13, 15);
            forwards[1].setImage(AppCore.loadImage("/images/artilheiro-br-13x15x6.png"), 13, 15);
            player.setImage(AppCore.loadImage("/images/jogador-br-13x18x12.png"), 13, 18);
        } else
            if (teams[0] == 1)
            {
                forwards[0].setImage(AppCore.loadImage("/images/artilheiro-al-13x15x6.png"), 13, 15);
                forwards[1].setImage(AppCore.loadImage("/images/artilheiro-al-13x15x6.png"), 13, 15);
                player.setImage(AppCore.loadImage("/images/jogador-al-13x18x12.png"), 13, 18);
            } else
                if (teams[0] == 2)
                {
                    forwards[0].setImage(AppCore.loadImage("/images/artilheiro-fr-13x15x6.png"), 13, 15);
                    forwards[1].setImage(AppCore.loadImage("/images/artilheiro-fr-13x15x6.png"), 13, 15);
                    player.setImage(AppCore.loadImage("/images/jogador-fr-13x18x12.png"), 13, 18);
                } else
                    if (teams[0] == 3)
                    {
                        forwards[0].setImage(AppCore.loadImage("/images/artilheiro-ar-13x15x6.png"), 13, 15);
                        forwards[1].setImage(AppCore.loadImage("/images/artilheiro-ar-13x15x6.png"), 13, 15);
                        player.setImage(AppCore.loadImage("/images/jogador-ar-13x18x12.png"), 13, 18);
                    }
        if (teams[1] == 0)
        {
            backForwards[0].setImage(AppCore.loadImage("/images/artilheiro-br-13x15x6.png"), 13, 15);
            backForwards[1].setImage(AppCore.loadImage("/images/artilheiro-br-13x15x6.png"), 13, 15);
            barriers[0].setImage(AppCore.loadImage("/images/barreira-br-6x17x3.png"), 6, 17);
            barriers[1].setImage(AppCore.loadImage("/images/barreira-br-6x17x3.png"), 6, 17);
            barriers[2].setImage(AppCore.loadImage("/images/barreira-br-6x17x3.png"), 6, 17);
            barriers[3].setImage(AppCore.loadImage("/images/barreira-br-6x17x3.png"), 6, 17);
            barriers[4].setImage(AppCore.loadImage("/images/barreira-br-6x17x3.png"), 6, 17);
            goalkeeper.setImage(AppCore.loadImage("/images/goleiro-16x19x27.png"), 16, 19);
        } else
            if (teams[1] == 1)
            {
                backForwards[0].setImage(AppCore.loadImage("/images/artilheiro-al-13x15x6.png"), 13, 15);
                backForwards[1].setImage(AppCore.loadImage("/images/artilheiro-al-13x15x6.png"), 13, 15);
                barriers[0].setImage(AppCore.loadImage("/images/barreira-al-6x17x3.png"), 6, 17);
                barriers[1].setImage(AppCore.loadImage("/images/barreira-al-6x17x3.png"), 6, 17);
                barriers[2].setImage(AppCore.loadImage("/images/barreira-al-6x17x3.png"), 6, 17);
                barriers[3].setImage(AppCore.loadImage("/images/barreira-al-6x17x3.png"), 6, 17);
                barriers[4].setImage(AppCore.loadImage("/images/barreira-al-6x17x3.png"), 6, 17);
                goalkeeper.setImage(AppCore.loadImage("/images/goleiro2-16x19x27.png"), 16, 19);
            } else
                if (teams[1] == 2)
                {
                    backForwards[0].setImage(AppCore.loadImage("/images/artilheiro-fr-13x15x6.png"), 13, 15);
                    backForwards[1].setImage(AppCore.loadImage("/images/artilheiro-fr-13x15x6.png"), 13, 15);
                    barriers[0].setImage(AppCore.loadImage("/images/barreira-fr-6x17x3.png"), 6, 17);
                    barriers[1].setImage(AppCore.loadImage("/images/barreira-fr-6x17x3.png"), 6, 17);
                    barriers[2].setImage(AppCore.loadImage("/images/barreira-fr-6x17x3.png"), 6, 17);
                    barriers[3].setImage(AppCore.loadImage("/images/barreira-fr-6x17x3.png"), 6, 17);
                    barriers[4].setImage(AppCore.loadImage("/images/barreira-fr-6x17x3.png"), 6, 17);
                    goalkeeper.setImage(AppCore.loadImage("/images/goleiro-16x19x27.png"), 16, 19);
                } else
                    if (teams[1] == 3)
                    {
                        backForwards[0].setImage(AppCore.loadImage("/images/artilheiro-ar-13x15x6.png"), 13, 15);
                        backForwards[1].setImage(AppCore.loadImage("/images/artilheiro-ar-13x15x6.png"), 13, 15);
                        barriers[0].setImage(AppCore.loadImage("/images/barreira-ar-6x17x3.png"), 6, 17);
                        barriers[1].setImage(AppCore.loadImage("/images/barreira-ar-6x17x3.png"), 6, 17);
                        barriers[2].setImage(AppCore.loadImage("/images/barreira-ar-6x17x3.png"), 6, 17);
                        barriers[3].setImage(AppCore.loadImage("/images/barreira-ar-6x17x3.png"), 6, 17);
                        barriers[4].setImage(AppCore.loadImage("/images/barreira-ar-6x17x3.png"), 6, 17);
                        goalkeeper.setImage(AppCore.loadImage("/images/goleiro2-16x19x27.png"), 16, 19);
                    }
    }

    /**
     * One simulation tick, run by paintFrame whenever delayTimer is 0. States 0 to 5 prepare and
     * aim the shot, 6 is free flight, 7 and 8 follow a goal, and 10, 11, 12, 14 and 15 follow
     * other contacts. State 9 waits for a key, 13 starts a replay and 16 scores the round and
     * resets.
     */
    private void updateState()
    {
        // While the menu flag is set, every tick asks the controller to pause; the rest of the
        // tick still runs.
        if (menuOpen)
        {
            controller.pauseIfRunning();
        }
        // The camera follows the ball during flight and its aftermath, but not while state 9
        // waits, so manual scrolling there stays put, nor in the replay setup.
        if (state >= 6 && state != 13 && state != 9)
        {
            scrollView();
        }
        switch (state)
        {
            case 0:
                // panView returns true only once both axes have finished the opening pan.
                if (panView())
                {
                    state = 1;
                    return;
                }
                break;

            // States 1 to 4 only animate and wait; keyPressed moves them on one state per confirm
            // key.
            case 1:
                if (!sentSound)
                {
                    controller.playSound((byte) 6);
                    sentSound = true;
                }
                referee.animate();
                return;

            case 2:
                referee.animate();
                // Power swings between 0 and 34 each tick until the next key fixes it.
                togglePower();
                return;

            case 3:
                referee.animate();
                // (34 - power) / 15 is 0 for power 34 to 20, 1 for 19 to 5 and 2 for 4 to 0; the
                // height arrow in state 4 gets the same value.
                directionArrow.animate((34 - power) / 15);
                return;

            case 4:
                referee.animate();
                // Marker frame 1 and the swap of visible arrows mark the height phase; reset puts
                // frame 0 back and resets both arrows.
                directionHeightMarker.setFrame(1);
                heightArrow.setVisible(true);
                directionArrow.setVisible(false);
                heightArrow.oscillate((34 - power) / 15);
                return;

            // The referee, player and crowd keep animating until the player's animation reports
            // the kick.
            case 5:
                referee.animate();
                player.animate();
                crowd.advanceIntro();
                // Velocity and wind acceleration are set on the ball before intercept and
                // predictUntilX are called, and the keeper's choice uses the prediction made up to
                // x 239e6.
                if (player.isKicked())
                {
                    controller.playSound((byte) 2);
                    state = 6;
                    long[] launch = computeLaunchVelocity();
                    ball.setNextVelocity(launch);
                    ball.setAcceleration(windAcceleration());
                    forwards[0].intercept(ball, replaying);
                    forwards[1].intercept(ball, replaying);
                    goalkeeper.selectKick(ball.predictUntilX(239000000L));
                    ball.predictUntilX(251000000L);
                    return;
                }
                break;

            // Checks run in a fixed order and the first match ends the tick. A shadow out of
            // bounds counts before any goal test, and a goal wins over a keeper contact in the
            // same tick.
            case 6:
                referee.animate();
                player.animate();
                ball.step();
                shadow.follow();
                crowd.advanceIntro();
                goalkeeper.advanceAnimation();
                updateBarriers();
                forwards[0].update();
                backForwards[0].update();
                forwards[1].update();
                backForwards[1].update();
                if (shadow.isOutOfBounds())
                {
                    state = 9;
                    return;
                }
                if (ball.isGoal())
                {
                    state = 7;
                    controller.vibrate(100);
                    controller.playSound((byte) 5);
                    scored = true;
                    return;
                }
                // Both tests must pass; the second uses pixelLevelKeeper, which startMatch clears
                // at mode 1 level 1.
                if (goalkeeper.collidesWith(ball) && ball.collidesWith(goalkeeper, pixelLevelKeeper))
                {
                    controller.playSound((byte) 1);
                    ball.glance();
                    state = 10;
                    hitKeeper = true;
                    return;
                }
                if (ball.hitsFrame())
                {
                    state = 11;
                    controller.playSound((byte) 3);
                    hitPost = true;
                    return;
                }
                // Either post crossing leads to state 12, which also ends when the ball enters the
                // goal mouth.
                if (ball.crossesFirstPost())
                {
                    state = 12;
                    ball.slide();
                    return;
                }
                if (ball.crossesSecondPost())
                {
                    state = 12;
                    ball.slide();
                    return;
                }
                // Entering the goal mouth without a goal dampens the ball and sets no outcome
                // flag, so updateScore treats it as a plain miss.
                if (ball.isInGoalMouth())
                {
                    state = 14;
                    ball.dampen();
                    controller.playSound((byte) 4);
                    return;
                }
                // A wall hit sets hitWall, which updateScore charges 15 points before any other
                // outcome.
                if (hitBarrier())
                {
                    state = 15;
                    ball.rebound();
                    controller.playSound((byte) 1);
                    hitWall = true;
                    return;
                }
                // At most one deflection per shot, since deflected stays true until reset or a
                // replay restart. The keeper re-picks its save from a fresh prediction only when
                // it is not already animating.
                if (!deflected)
                {
                    if (forwards[0].collides(ball))
                    {
                        ball.kick();
                        deflected = true;
                        controller.playSound((byte) 2);
                        if (!goalkeeper.isAnimating())
                        {
                            goalkeeper.selectKick(ball.predictUntilX(239000000L));
                            ball.predictUntilX(251000000L);
                        }
                    } else
                        if (forwards[1].collides(ball))
                        {
                            ball.kick();
                            deflected = true;
                            controller.playSound((byte) 2);
                            if (!goalkeeper.isAnimating())
                            {
                                goalkeeper.selectKick(ball.predictUntilX(239000000L));
                                ball.predictUntilX(251000000L);
                            }
                        }
                }
                // A ball that stops in free flight goes to state 9 with no outcome flag set during
                // this flight.
                if (ball.isFrozen())
                {
                    state = 9;
                    return;
                }
                // Culling and the height floor run only in free flight; the goal states use
                // updateBallVisibility instead.
                updateBallCulling();
                updateShadowCulling();
                bounceBall();
                clampShadowHeight();
                return;

            // After a goal the ball keeps moving until it reaches the net, where it bounces and
            // moves to state 8; a ball that stops first goes straight to state 9.
            case 7:
                if (ball.reachesNet())
                {
                    ball.bounceOffNet();
                    state = 8;
                    return;
                }
                if (ball.isFrozen())
                {
                    state = 9;
                    return;
                }
                ball.step();
                shadow.follow();
                // The crowd switches from advanceIntro to advanceCheer only in the two goal
                // states.
                crowd.advanceCheer();
                updateBarriers();
                goalkeeper.advanceAnimation();
                forwards[0].update();
                backForwards[0].update();
                forwards[1].update();
                backForwards[1].update();
                updateBallVisibility();
                updateShadowVisibility();
                return;

            // Unlike state 7, the net check here runs after the step and can bounce the ball again
            // on any later tick.
            case 8:
                ball.step();
                shadow.follow();
                goalkeeper.advanceAnimation();
                updateBarriers();
                crowd.advanceCheer();
                forwards[0].update();
                backForwards[0].update();
                forwards[1].update();
                backForwards[1].update();
                updateBallVisibility();
                updateShadowVisibility();
                if (ball.reachesNet())
                {
                    ball.bounceOffNet();
                }
                if (ball.isFrozen())
                {
                    state = 9;
                    return;
                }
                break;

            // State 9 only lets the crowd finish; leaving it needs a key handled in keyPressed.
            case 9:
                if (!crowd.isFinished())
                {
                    crowd.advanceIntro();
                    return;
                }
                break;

            // States 10, 11, 14 and 15 run the same aftermath tick and end on a stopped ball or a
            // shadow out of bounds.
            case 10:
                ball.step();
                shadow.follow();
                goalkeeper.advanceAnimation();
                updateBarriers();
                forwards[0].update();
                backForwards[0].update();
                forwards[1].update();
                backForwards[1].update();
                crowd.advanceIntro();
                if (ball.isFrozen())
                {
                    state = 9;
                    return;
                }
                if (shadow.isOutOfBounds())
                {
                    state = 9;
                    return;
                }
                break;

            case 11:
                ball.step();
                shadow.follow();
                goalkeeper.advanceAnimation();
                updateBarriers();
                forwards[0].update();
                backForwards[0].update();
                forwards[1].update();
                backForwards[1].update();
                crowd.advanceIntro();
                if (ball.isFrozen())
                {
                    state = 9;
                    return;
                }
                if (shadow.isOutOfBounds())
                {
                    state = 9;
                    return;
                }
                break;

            // State 12 also ends when the ball enters the goal mouth, and it keeps the free-flight
            // culling.
            case 12:
                ball.step();
                shadow.follow();
                goalkeeper.advanceAnimation();
                updateBarriers();
                forwards[0].update();
                backForwards[0].update();
                forwards[1].update();
                backForwards[1].update();
                crowd.advanceIntro();
                if (ball.isInGoalMouth())
                {
                    state = 9;
                    return;
                }
                if (ball.isFrozen())
                {
                    state = 9;
                    return;
                }
                if (shadow.isOutOfBounds())
                {
                    state = 9;
                    return;
                }
                updateBallCulling();
                updateShadowCulling();
                return;

            // delayReset 2 makes paintFrame run updateState only on every third frame, so the
            // restarted shot plays at one third speed. replaying turns on the blinking "R" and is
            // passed to the forwards' intercept.
            case 13:
                delayTimer = 2;
                delayReset = 2;
                state = 5;
                replaying = true;
                return;

            case 14:
                ball.step();
                shadow.follow();
                goalkeeper.advanceAnimation();
                updateBarriers();
                forwards[0].update();
                backForwards[0].update();
                forwards[1].update();
                backForwards[1].update();
                crowd.advanceIntro();
                if (ball.isFrozen())
                {
                    state = 9;
                    return;
                }
                if (shadow.isOutOfBounds())
                {
                    state = 9;
                    return;
                }
                updateBallCulling();
                updateShadowCulling();
                return;

            case 15:
                ball.step();
                shadow.follow();
                goalkeeper.advanceAnimation();
                updateBarriers();
                forwards[0].update();
                backForwards[0].update();
                forwards[1].update();
                backForwards[1].update();
                crowd.advanceIntro();
                if (ball.isFrozen())
                {
                    state = 9;
                    return;
                }
                if (shadow.isOutOfBounds())
                {
                    state = 9;
                    return;
                }
                break;

            // Scoring reads the outcome flags, so it must run before reset() clears them. Only a
            // goal advances the layouts and goalCount.
            case 16:
                updateScore();
                if (scored)
                {
                    layouts.advance();
                    scored = false;
                    goalCount++;
                }
                reset();
                state = 0;
                return;

            // Unknown states restart the round.
            default:
                reset();
                state = 0;
                break;
        }
    }

    /**
     * One outcome per round, checked in the order scored, hitWall, hitKeeper, hitPost, anything else.
     * Level 1 adds 80 or 60 for a goal (deflected or not) and 15 for hitPost. Other levels add 50
     * or 40, and 10 for hitPost. The score never drops below 0. The caps at 999999999 and 999999
     * apply only when level is not 1.
     */
    private void updateScore()
    {
        if (level == 1)
        {
            // At level 1, a deflected goal from score 0 gives 80, and a following plain miss takes
            // 20, leaving 60.
            if (scored)
            {
                if (deflected)
                {
                    score += 80;
                } else
                {
                    score += 60;
                }
            } else
                if (hitWall)
                {
                    score -= 15;
                } else
                    if (hitKeeper)
                    {
                        score -= 10;
                    } else
                        if (hitPost)
                        {
                            score += 15;
                        } else
                        {
                            score -= 20;
                        }
            // Clamping after the subtraction means a wall hit at score 10 ends at 0, not -5.
            if (score < 0)
            {
                score = 0;
            }
        } else
        {
            if (scored)
            {
                if (deflected)
                {
                    score += 50;
                } else
                {
                    score += 40;
                }
            } else
                if (hitWall)
                {
                    score -= 15;
                } else
                    if (hitKeeper)
                    {
                        score -= 10;
                    } else
                        if (hitPost)
                        {
                            score += 10;
                        } else
                        {
                            score -= 20;
                        }
            if (score < 0)
            {
                score = 0;
            }
            if (score >= 999999999)
            {
                score = 999999999;
            }
            if (goalCount >= 999999)
            {
                goalCount = 999999;
            }
        }
    }

    /**
     * Called on every moving tick, so the walls keep updating after the ball has passed them.
     */
    private void updateBarriers()
    {
        barriers[0].update();
        barriers[1].update();
        barriers[2].update();
        barriers[3].update();
        barriers[4].update();
    }

    /**
     * Tests all five barriers even after a hit, so each barrier's collides runs on every flight
     * tick; the result is true if any of them matched.
     */
    private boolean hitBarrier()
    {
        boolean hit = false;
        if (barriers[0].collides(ball))
        {
            hit = true;
        }
        if (barriers[1].collides(ball))
        {
            hit = true;
        }
        if (barriers[2].collides(ball))
        {
            hit = true;
        }
        if (barriers[3].collides(ball))
        {
            hit = true;
        }
        if (barriers[4].collides(ball))
        {
            hit = true;
        }
        return hit;
    }

    /**
     * Inside the box x 239e6 to 252e6, z -11e6 to 26e6, the shadow height becomes 18e6 when the ball
     * is at or above that height, and is left unchanged otherwise. Outside the box it is set to 0.
     */
    private void clampShadowHeight()
    {
        long shadowPos[] = shadow.getBallPos();
        long ballPos[] = ball.getPosition();
        if (shadowPos[0] >= 239000000L && shadowPos[0] <= 252000000L && shadowPos[2] <= 26000000L && shadowPos[2] >= -11000000L)
        {
            if (ballPos[1] >= 18000000L)
            {
                shadow.setHeight(18000000L);
            }
        } else
        {
            shadow.setHeight(0L);
        }
    }

    /**
     * Inside the same box as clampShadowHeight, a ball moving downward (previous element 1 greater
     * than current) that has dropped below 18e6 is lifted back to 18e6. Example: previous height
     * 19e6, current 17.5e6, x 245e6, z 0 sets the height to 18e6.
     */
    private void bounceBall()
    {
        long pos[] = ball.getPosition();
        long prev[] = ball.getPrevPosition();
        if (pos[0] >= 239000000L && pos[0] <= 252000000L && pos[2] <= 26000000L &&
                pos[2] >= -11000000L && prev[1] - pos[1] > 0L && pos[1] < 18000000L)
        {
            ball.setHeight(18000000L);
        }
    }

    /**
     * Hides the ball when z is at least -11e6 and either x - z is at least 250e6 or x + y is at
     * least 256e6, which are the two sums rearranged. Example: x 255e6, y 0, z 0 gives x - z of
     * 255e6, so the ball is hidden; x 240e6, y 10e6, z 0 fails both tests and stays visible.
     */
    private void updateBallVisibility()
    {
        long pos[];
        if ((pos = ball.getPosition())[2] >= -11000000L && pos[0] * -1L + pos[2] + 250000000L <= 0L)
        {
            ball.setVisible(false);
            return;
        }
        if (pos[2] >= -11000000L && pos[0] * -1L + pos[1] * -1L + 256000000L <= 0L)
        {
            ball.setVisible(false);
            return;
        } else
        {
            ball.setVisible(true);
            return;
        }
    }

    /**
     * Same two regions as updateBallVisibility, applied to the shadow.
     */
    private void updateShadowVisibility()
    {
        long pos[];
        if ((pos = shadow.getBallPos())[2] >= -11000000L && pos[0] * -1L + pos[2] + 250000000L <= 0L)
        {
            shadow.setVisible(false);
            return;
        }
        if (pos[2] >= -11000000L && pos[0] * -1L + pos[1] * -1L + 256000000L <= 0L)
        {
            shadow.setVisible(false);
            return;
        } else
        {
            shadow.setVisible(true);
            return;
        }
    }

    /**
     * Two hide regions used in free flight. The first is z at least 26e6 with x - z from 213e6 to
     * 226e6 and y + z at most 44e6. The second is x at least 252e6 with z from 6e6 to 44e6 and x +
     * y at most 270e6. Example: x 260e6, y 5e6, z 10e6 lies in the second region and is hidden.
     */
    private void updateBallCulling()
    {
        long pos[];
        if ((pos = ball.getPosition())[2] >= 26000000L && pos[0] * -1L + pos[2] + 213000000L <= 0L && pos[0] * -1L + pos[2] + 226000000L >= 0L && pos[1] * -1L + pos[2] * -1L + 44000000L >= 0L)
        {
            ball.setVisible(false);
            return;
        }
        if (pos[0] >= 252000000L && pos[2] >= 6000000L && pos[2] <= 44000000L && pos[0] * -1L + pos[1] * -1L + 270000000L >= 0L)
        {
            ball.setVisible(false);
            return;
        } else
        {
            ball.setVisible(true);
            return;
        }
    }

    /**
     * The first region matches updateBallCulling; the second uses z from -12e6 to 26e6 for the
     * shadow instead of 6e6 to 44e6.
     */
    private void updateShadowCulling()
    {
        long pos[];
        if ((pos = shadow.getBallPos())[2] >= 26000000L && pos[0] * -1L + pos[2] + 213000000L <= 0L && pos[0] * -1L + pos[2] + 226000000L >= 0L && pos[1] * -1L + pos[2] * -1L + 44000000L >= 0L)
        {
            shadow.setVisible(false);
            return;
        }
        if (pos[0] >= 252000000L && pos[2] >= -12000000L && pos[2] <= 26000000L && pos[0] * -1L + pos[1] * -1L + 270000000L >= 0L)
        {
            shadow.setVisible(false);
            return;
        } else
        {
            shadow.setVisible(true);
            return;
        }
    }

    /**
     * Passes a newly built three-element array, so the caller's array is not handed to the shadow
     * here and any extra elements are dropped.
     */
    public final void setShadowPosition(long position[])
    {
        shadow.setBallPos(new long[]
                        {position[0], position[1], position[2]});
    }

    /**
     * Keeps the ball at least 40 pixels inside the left and right edges of the visible window,
     * clamped to 0 to 315 minus the window width. Example: width 176, viewX 0, ball x 150 exceeds
     * 0 + 176 - 40 = 136, so viewX becomes 14; the limit is 139.
     */
    private void scrollView()
    {
        int i = ball.getX();
        int j = ball.getY();
        if (i > viewX + (viewRight - offsetX) - 40)
        {
            viewX = (viewX + i) - (viewX + (viewRight - offsetX) - 40);
            if (viewX > 315 - (viewRight - offsetX))
            {
                viewX = 315 - (viewRight - offsetX);
            }
        } else
            if (i < viewX + 40)
            {
                viewX -= (viewX + 40) - i;
                if (viewX < 0)
                {
                    viewX = 0;
                }
            }
        // Vertical following happens only when offsetY is 0, that is when the screen is at most
        // 240 high; taller screens already show all 240 rows.
        if (offsetY == 0)
        {
            if (j > viewY + (viewBottom - offsetY) - 40)
            {
                viewY = (viewY + j) - (viewY + (viewBottom - offsetY) - 40);
                if (viewY > 240 - (viewBottom - offsetY))
                {
                    viewY = 240 - (viewBottom - offsetY);
                }
            } else
                if (j < viewY + 40)
                {
                    viewY -= (viewY + 40) - j;
                    if (viewY < 0)
                    {
                        viewY = 0;
                    }
                }
        }
        gameLayers.setViewWindow(viewX, viewY, viewRight - offsetX, viewBottom - offsetY);
    }

    /**
     * factor is (34 - power) / 8, with 0 raised to 1: power 34 to 19 gives 1, 18 to 11 gives 2, 10
     * to 3 gives 3, and 2 to 0 gives 4. The lift uses 1000 per unit at factor 3 or 4 but 3000 at 1
     * or 2, so lift 5 gives 15000 at factor 1, 30000 at 2 and 15000 at 3. Target element 1 becomes
     * result element 2, and target element 2 is passed on unscaled as element 3.
     */
    private long[] computeLaunchVelocity()
    {
        int factor;
        if ((factor = (34 - power) / 8) == 0)
        {
            factor = 1;
        }
        long target[] = directionArrow.computeTarget();
        int strength = heightArrow.getLift();
        int lift;
        if (factor >= 3)
        {
            lift = strength * factor * 1000;
        } else
        {
            lift = strength * factor * 3000;
        }
        return new long[]
        {
            target[0] * factor * 1000L, lift, target[1] * factor * 1000L, target[2]
        };
    }

    /**
     * Half of each wind component goes to elements 0 and 2, and element 1 is always -60000; windX
     * 2000 gives 1000. Integer division truncates, so windX of 1 or -1 gives 0.
     */
    private long[] windAcceleration()
    {
        return new long[]
        {
            windX / 2, -60000L, windY / 2
        };
    }

    /**
     * New random wind for each round. The magnitude comes from
     * LevelLayouts.randomIndex(windLimit) and the direction from randomIndex(360) degrees; both
     * components are in thousandths via cosDeg and sinDeg (magnitude 2 at 90 degrees gives windX
     * 0, windY 2000). windStrength is capped at 8 for the gauge. The arrow frame depends only on
     * the signs of windX and windY, and zero wind shows the same frame as a purely positive windX.
     */
    private void updateWind()
    {
        int i = LevelLayouts.randomIndex(windLimit);
        int j = LevelLayouts.randomIndex(360);
        windX = i * cosDeg(j);
        windY = i * sinDeg(j);
        if (i > 8)
        {
            windStrength = 8;
        } else
        {
            windStrength = i;
        }
        if (windX == 0 && windY == 0)
        {
            windArrow.setFrame(1);
            return;
        }
        if (windX == 0)
        {
            if (windY > 0)
            {
                windArrow.setFrame(7);
                return;
            } else
            {
                windArrow.setFrame(3);
                return;
            }
        }
        if (windY == 0)
        {
            if (windX > 0)
            {
                windArrow.setFrame(1);
                return;
            } else
            {
                windArrow.setFrame(5);
                return;
            }
        }
        // Diagonal cases: windY positive with windX negative uses frame 6, both positive uses 0,
        // both negative uses 4, and the last branch (windY negative, windX positive) uses 2.
        if (windY > 0 && windX < 0)
        {
            windArrow.setFrame(6);
            return;
        }
        if (windY > 0 && windX > 0)
        {
            windArrow.setFrame(0);
            return;
        }
        if (windY < 0 && windX < 0)
        {
            windArrow.setFrame(4);
            return;
        } else
        {
            windArrow.setFrame(2);
            return;
        }
    }

    /**
     * Draws the mark at the bottom right of the canvas, then blacks out the gauge part beyond
     * windStrength with one rectangle. Strength 0 covers 34 pixels from viewRight - 36; strength 2
     * starts at viewRight - 35 + 6 + 2 = viewRight - 27 with width 25.
     */
    private void drawWind()
    {
        graphics.setColor(0);
        graphics.drawImage(windMark, viewRight - 39, viewBottom - 40, Graphics.TOP | Graphics.LEFT);
        if (windStrength == 0)
        {
            graphics.fillRect(viewRight - 36, viewBottom - 7, 34, 4);
            return;
        } else
        {
            graphics.fillRect((viewRight - 35) + windStrength * 3 + (windStrength - 1) * 2, viewBottom - 7, (7 - windStrength) * 5, 4);
            return;
        }
    }

    /**
     * Fall-through makes power p paint rows 0 to p, each one pixel high at viewBottom - 38 + row,
     * in black over powerMark. Widths shrink from 25 (rows 0 to 6) to 4 (rows 26 to 34), so power
     * 34 blacks out the whole shape and power 0 only its top row. Values outside 0 to 34 draw
     * nothing.
     */
    private void drawPowerGauge()
    {
        graphics.drawImage(powerMark, offsetX, viewBottom - 41, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(0);
        switch (power)
        {
            case 34:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 34, 4, 1);
            // fall through

            case 33:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 33, 4, 1);
            // fall through

            case 32:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 32, 4, 1);
            // fall through

            case 31:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 31, 4, 1);
            // fall through

            case 30:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 30, 4, 1);
            // fall through

            case 29:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 29, 4, 1);
            // fall through

            case 28:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 28, 4, 1);
            // fall through

            case 27:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 27, 4, 1);
            // fall through

            case 26:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 26, 4, 1);
            // fall through

            case 25:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 25, 5, 1);
            // fall through

            case 24:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 24, 5, 1);
            // fall through

            case 23:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 23, 6, 1);
            // fall through

            case 22:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 22, 7, 1);
            // fall through

            case 21:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 21, 7, 1);
            // fall through

            case 20:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 20, 8, 1);
            // fall through

            case 19:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 19, 9, 1);
            // fall through

            case 18:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 18, 9, 1);
            // fall through

            case 17:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 17, 10, 1);
            // fall through

            case 16:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 16, 11, 1);
            // fall through

            case 15:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 15, 12, 1);
            // fall through

            case 14:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 14, 13, 1);
            // fall through

            case 13:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 13, 14, 1);
            // fall through

            case 12:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 12, 15, 1);
            // fall through

            case 11:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 11, 16, 1);
            // fall through

            case 10:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 10, 18, 1);
            // fall through

            case 9:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 9, 20, 1);
            // fall through

            case 8:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 8, 22, 1);
            // fall through

            case 7:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 7, 24, 1);
            // fall through

            case 6:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 6, 25, 1);
            // fall through

            case 5:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 5, 25, 1);
            // fall through

            case 4:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 4, 25, 1);
            // fall through

            case 3:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 3, 25, 1);
            // fall through

            case 2:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 2, 25, 1);
            // fall through

            case 1:
                graphics.fillRect(offsetX + 3, (viewBottom - 38) + 1, 25, 1);
            // fall through

            case 0:
                graphics.fillRect(offsetX + 3, viewBottom - 38, 25, 1);
                break;

            default:
                break;
        }
    }

    /**
     * Swings between 0 and 34: the direction turns down at 34 and up at 0 before the step, so
     * starting from 34 the values are 33, 32, down to 0, then 1, 2. Each end value is held for one
     * tick.
     */
    private void togglePower()
    {
        if (power == 34)
        {
            powerRising = false;
        } else
            if (power == 0)
            {
                powerRising = true;
            }
        if (powerRising)
        {
            power++;
            return;
        } else
        {
            power--;
            return;
        }
    }

    /**
     * Box sized to the widest of labels 40, 42, 43 and 44 plus 4 pixels, with a black copy offset
     * 3 pixels as a shadow behind the 0xDDDDDD fill. Label 42 is drawn in bold.
     */
    private void drawHelp()
    {
        int i = fontPlain.stringWidth(controller.getLabel(40));
        int j = fontPlain.stringWidth(controller.getLabel(42));
        int k = fontPlain.stringWidth(controller.getLabel(43));
        int l = fontPlain.stringWidth(controller.getLabel(44));
        if (i < j)
        {
            i = j;
        }
        if (i < k)
        {
            i = k;
        }
        if (i < l)
        {
            i = l;
        }
        i += 4;
        // Four rows spaced 2 pixels apart, with 2 pixels of padding top and bottom, need three
        // plain heights, one bold height and 10 pixels.
        int height = fontPlain.getHeight() * 3 + 10 + fontBold.getHeight();
        graphics.setColor(0);
        graphics.fillRect(offsetX + 6, offsetY + 6, i, height);
        graphics.setColor(14540253);
        graphics.fillRect(offsetX + 3, offsetY + 3, i, height);
        graphics.setFont(fontPlain);
        graphics.setColor(0);
        graphics.drawString(controller.getLabel(40), (offsetX + 3) + 2, (offsetY + 3) + 2, Graphics.TOP | Graphics.LEFT);
        graphics.setFont(fontBold);
        graphics.setColor(0);
        graphics.drawString(controller.getLabel(42), (offsetX + 3) + 2, ((offsetY + 3) + 4) + fontPlain.getHeight(), Graphics.TOP | Graphics.LEFT);
        graphics.setFont(fontPlain);
        graphics.setColor(0);
        graphics.drawString(controller.getLabel(43), (offsetX + 3) + 2, ((offsetY + 3) + 6) + fontPlain.getHeight() + fontBold.getHeight(), Graphics.TOP | Graphics.LEFT);
        graphics.drawString(controller.getLabel(44), (offsetX + 3) + 2, ((offsetY + 3) + 8) + 2 * fontPlain.getHeight() + fontBold.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Each call is one frame: it may run one updateState tick, then draws the game, HUD, score and
     * overlays in back-to-front order. Margins outside the 315 by 240 area are blacked only while
     * help is shown on a screen larger than that area.
     */
    public final void paintFrame()
    {
        if ((getWidth() > 315 || getHeight() > 240) && showHelp)
        {
            graphics.setColor(0);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        }
        // With delayReset 0 the timer stays at 0 and every frame runs a tick.
        delayTimer = delayTimer <= 0 ? delayReset : delayTimer - 1;
        if (delayTimer == 0)
        {
            updateState();
        }
        // Both layer managers paint at offsetX, offsetY so the play area is centred; the HUD is
        // painted after the wind mark and over the game.
        gameLayers.paint(graphics, offsetX, offsetY);
        drawWind();
        hudLayers.paint(graphics, offsetX, offsetY);
        drawPowerGauge();
        if (mode == 0)
        {
            drawScore();
        } else
        {
            drawScoreDigits();
        }
        if (showHelp)
        {
            drawHelp();
        }
        if (paused)
        {
            drawPauseText();
        }
        if (replaying)
        {
            drawReplayText();
        }
        // Message timers here count frames, not ticks, so they keep full pace during the slowed
        // replay.
        switch (state)
        {
            // pauseTimer starts at 10, so the goal text first appears on the tenth frame of state
            // 7 or 8 and on every frame after that.
            case 7:
            case 8:
                pauseTimer--;
                if (pauseTimer <= 0)
                {
                    drawGoalMessage();
                    return;
                }
                break;

            // Each set flag shows its message for as many frames as its timer holds (30 for a
            // goal, 20 for the others), then the pause box; with no flag set only the pause box is
            // drawn.
            case 9:
                if (scored)
                {
                    goalTimer--;
                    if (goalTimer >= 0)
                    {
                        drawGoalMessage();
                    } else
                    {
                        drawPauseMessage();
                    }
                }
                if (hitPost)
                {
                    postTimer--;
                    if (postTimer >= 0)
                    {
                        drawBanner(controller.getLabel(19), 0);
                    } else
                    {
                        drawPauseMessage();
                    }
                }
                if (hitKeeper)
                {
                    keeperTimer--;
                    if (keeperTimer >= 0)
                    {
                        drawBanner(controller.getLabel(18), 1);
                    } else
                    {
                        drawPauseMessage();
                    }
                }
                if (hitWall)
                {
                    wallTimer--;
                    if (wallTimer >= 0)
                    {
                        drawBanner(controller.getLabel(20), 2);
                    } else
                    {
                        drawPauseMessage();
                    }
                }
                if (!hitWall && !hitKeeper && !hitPost && !scored)
                {
                    drawPauseMessage();
                    return;
                }
                break;

            // States 10 and 11 draw their banner from the tenth frame on; state 15 does the same
            // without returning.
            case 10:
                keeperMsgTimer--;
                if (keeperMsgTimer <= 0)
                {
                    drawBanner(controller.getLabel(18), 1);
                    return;
                }
                break;

            case 11:
                postMsgTimer--;
                if (postMsgTimer <= 0)
                {
                    drawBanner(controller.getLabel(19), 0);
                    return;
                }
                break;

            case 15:
                wallMsgTimer--;
                if (wallMsgTimer <= 0)
                {
                    drawBanner(controller.getLabel(20), 2);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Centres label 21 on the whole canvas, drawn black first and then white one pixel right and
     * one up; nothing is drawn unless paused is set.
     */
    public final void drawPauseText()
    {
        if (paused)
        {
            int i = (this.getWidth() - fontBold.stringWidth(controller.getLabel(21))) / 2;
            int j = (this.getHeight() - fontBold.getHeight()) / 2;
            graphics.setFont(fontBold);
            graphics.setColor(0);
            graphics.drawString(controller.getLabel(21), i, j, Graphics.TOP | Graphics.LEFT);
            graphics.setColor(16777215);
            graphics.drawString(controller.getLabel(21), i + 1, j - 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Label 22 followed by goalCount, each drawn black at (+1, +1), then in 0xFFCC00.
     */
    private void drawScore()
    {
        graphics.setFont(fontPlain);
        graphics.setColor(0);
        graphics.drawString(controller.getLabel(22), offsetX + 1, offsetY + 1, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(16763904);
        graphics.drawString(controller.getLabel(22), offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(0);
        graphics.drawString(String.valueOf(goalCount), offsetX + 1 + fontPlain.stringWidth(controller.getLabel(22)) + 2, offsetY + 1, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(16763904);
        graphics.drawString(String.valueOf(goalCount), offsetX + fontPlain.stringWidth(controller.getLabel(22)) + 2, offsetY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Each digit is cut from digitsImage, a strip of 6-pixel cells, by clipping to one 6 by 7 cell
     * and shifting the strip left by 6 times the digit. Score 305 puts the 5 at clip x offsetX +
     * 23, with the strip at offsetX - 7. updateScore keeps score at 0 or above, so parseInt only
     * ever sees digits.
     */
    private void drawScoreDigits()
    {
        graphics.drawImage(coinIcon, offsetX + 2, offsetY + 2, Graphics.TOP | Graphics.LEFT);
        String s = String.valueOf(score);
        for (int i = 0; i < s.length(); i++)
        {
            int j = Integer.parseInt(s.substring(i, i + 1));
            graphics.setClip(offsetX + 11 + 6 * i, offsetY + 2, 6, 7);
            graphics.drawImage(digitsImage, (offsetX + 11 + 6 * i - 6 * j), offsetY + 2, Graphics.TOP | Graphics.LEFT);
        }

        graphics.setClip(offsetX, offsetY, viewRight, viewBottom);
    }

    /**
     * Same box style, sized to the wider of labels 26 and 27 plus 6 pixels.
     */
    private void drawPauseMessage()
    {
        int i;
        if (fontPlain.stringWidth(controller.getLabel(26)) > fontPlain.stringWidth(controller.getLabel(27)))
        {
            i = fontPlain.stringWidth(controller.getLabel(26));
        } else
        {
            i = fontPlain.stringWidth(controller.getLabel(27));
        }
        i += 6;
        // The two plain rows sit 2 and height + 4 pixels down, which fits in two heights plus 6.
        int j = fontPlain.getHeight() * 2 + 6;
        graphics.setColor(0);
        graphics.fillRect(offsetX + 3 + 3, offsetY + 3 + 3, i, j);
        graphics.setColor(14540253);
        graphics.fillRect(offsetX + 3, offsetY + 3, i, j);
        graphics.setFont(fontPlain);
        graphics.setColor(0);
        graphics.drawString(controller.getLabel(26), (offsetX + 3) + 3, (offsetY + 3) + 2, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(controller.getLabel(27), (offsetX + 3) + 3, ((offsetY + 3) + fontPlain.getHeight()) + 4, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Centres a 23-pixel icon plus text. A white box starts 12 pixels into the icon and is 16
     * pixels wider than the text; icon cell i (0, 1 or 2 from paintFrame) is cut from
     * messagesImage by clipping; the text is drawn grey, then black one pixel right and up.
     * Example: width 240 and text width 100 give x 58, a box from 70 to 186 and grey text at 82.
     */
    private void drawBanner(String s, int i)
    {
        int x = (this.getWidth() - fontLarge.stringWidth(s) - 23) / 2;
        int y = (this.getHeight() - 31) / 2;
        int boxWidth = fontLarge.stringWidth(s) + 16;
        int boxHeight = fontLarge.getHeight();
        graphics.setColor(16777215);
        graphics.fillRect(x + 23 - 11, y + (31 - fontLarge.getHeight()) / 2, boxWidth, boxHeight);
        graphics.setClip(x, y, 23, 31);
        graphics.drawImage(messagesImage, x - 23 * i, y, Graphics.TOP | Graphics.LEFT);
        graphics.setClip(offsetX, offsetY, viewRight, viewBottom);
        graphics.setColor(0xaaaaaa);
        graphics.setFont(fontLarge);
        graphics.drawString(s, x + 23 + 1, y + (31 - fontLarge.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(0);
        graphics.drawString(s, x + 23 + 1 + 1, (y + (31 - fontLarge.getHeight()) / 2) - 1, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Label 17 is centred on the whole canvas in one of three sizes, so repeated calls from
     * paintFrame make it pulse.
     */
    private void drawGoalMessage()
    {
        // Because the colour is read before the step, timer 10 draws medium-size text in yellow
        // (the timer is then 9), while timer 9 draws it in red (then 8).
        if (messageTimer > 9)
        {
            graphics.setColor(16776960);
        } else
        {
            graphics.setColor(0xff0000);
        }
        // messageTimer cycles from 18 down to 0 and back to 18. The colour is chosen before the
        // step: 0xFFFF00 above 9, red otherwise. fontBold (SIZE_SMALL) is used at 13 to 18,
        // fontMedium at 8 to 12, and fontLarge (SIZE_LARGE) at 1 to 6. Nothing is drawn at 0 or 7.
        messageTimer = messageTimer <= 0 ? 18 : messageTimer - 1;
        if (messageTimer > 0 && messageTimer <= 6)
        {
            graphics.setFont(fontLarge);
            graphics.drawString(controller.getLabel(17), (this.getWidth() - fontLarge.stringWidth(controller.getLabel(17))) / 2, (this.getHeight() - fontLarge.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
        if (messageTimer > 7 && messageTimer <= 12)
        {
            graphics.setFont(fontMedium);
            graphics.drawString(controller.getLabel(17), (this.getWidth() - fontMedium.stringWidth(controller.getLabel(17))) / 2, (this.getHeight() - fontMedium.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
        if (messageTimer > 12 && messageTimer <= 18)
        {
            graphics.setFont(fontBold);
            graphics.drawString(controller.getLabel(17), (this.getWidth() - fontBold.stringWidth(controller.getLabel(17))) / 2, (this.getHeight() - fontBold.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * replayTimer cycles 10, 9, down to 0, then 10 again; the yellow R shows while the stepped
     * value is 5 to 10, six frames out of every eleven. reset sets 10, so the first frame shows it
     * at 9.
     */
    private void drawReplayText()
    {
        replayTimer = replayTimer > 0 ? replayTimer - 1 : 10;
        if (replayTimer >= 5)
        {
            graphics.setColor(16776960);
            graphics.setFont(fontLarge);
            graphics.drawString("R", viewRight - 10, offsetY + 5, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Opening pan toward the ball. Nothing moves on the first nine calls while scrollTimer counts
     * down from 10; after that, each call moves each axis 4 pixels while the remaining distance
     * keeps the sign chosen by reset. An axis is done when its distance is used up or the view
     * hits a limit. Example: dragDx 10 steps through 6, 2 and -2, moving viewX 12 pixels, 2 past
     * the target.
     */
    private boolean panView()
    {
        boolean doneX = false;
        boolean doneY = false;
        scrollTimer--;
        if (scrollTimer <= 0)
        {
            if (dragLeft)
            {
                if (dragDx < 0)
                {
                    dragDx += 4;
                    viewX -= 4;
                } else
                {
                    doneX = true;
                }
            } else
                if (dragDx > 0)
                {
                    dragDx -= 4;
                    viewX += 4;
                } else
                {
                    doneX = true;
                }
            if (dragUp)
            {
                if (dragDy < 0)
                {
                    dragDy += 4;
                    viewY -= 4;
                } else
                {
                    doneY = true;
                }
            } else
                if (dragDy > 0)
                {
                    dragDy -= 4;
                    viewY += 4;
                } else
                {
                    doneY = true;
                }
            if (viewY < 0)
            {
                viewY = 0;
                doneY = true;
            }
            if (viewY > 240 - (viewBottom - offsetY))
            {
                viewY = 240 - (viewBottom - offsetY);
                doneY = true;
            }
            if (viewX < 0)
            {
                viewX = 0;
                doneX = true;
            }
            if (viewX > 315 - (viewRight - offsetX))
            {
                viewX = 315 - (viewRight - offsetX);
                doneX = true;
            }
            gameLayers.setViewWindow(viewX, viewY, viewRight - offsetX, viewBottom - offsetY);
        }
        // Only when both axes are done is the view saved for restoreView and true returned, which
        // moves state 0 on to 1.
        if (doneX && doneY)
        {
            savedViewX = viewX;
            savedViewY = viewY;
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Sets scrollTimer to 10 as reset does; the replay path goes from state 13 to state 5, so
     * panView does not run again before the shot.
     */
    private void restoreView()
    {
        viewX = savedViewX;
        viewY = savedViewY;
        gameLayers.setViewWindow(viewX, viewY, viewRight - offsetX, viewBottom - offsetY);
        scrollTimer = 10;
    }

    /**
     * Clears score and goalCount. Only mode 1 with level 0 or 1 sets windLimit, which bounds
     * the wind, and the forwards' speed; other modes keep the previous windLimit.
     */
    public final void startMatch(int gameMode, int gameLevel)
    {
        // The level is handed to initSlots; the current round, view and sprites are not reset
        // here.
        layouts.initSlots(gameLevel);
        score = 0;
        goalCount = 0;
        mode = gameMode;
        level = gameLevel;
        scored = false;
        // In mode 1, level values other than 0 and 1 leave pixelLevelKeeper, windLimit and the
        // forwards' speed as they were.
        if (gameMode == 1)
        {
            if (gameLevel == 0)
            {
                pixelLevelKeeper = true;
                windLimit = 8;
                forwards[0].setSpeed(0);
                forwards[1].setSpeed(0);
                return;
            }
            if (gameLevel == 1)
            {
                pixelLevelKeeper = false;
                windLimit = 10;
                forwards[0].setSpeed(1);
                forwards[1].setSpeed(1);
                return;
            }
        } else
        {
            pixelLevelKeeper = true;
            forwards[0].setSpeed(0);
            forwards[1].setSpeed(0);
        }
    }

    /**
     * Mode 0 reports 0, even though updateScore still changes score in that mode.
     */
    public final int getScore()
    {
        if (mode == 0)
        {
            return 0;
        } else
        {
            return score;
        }
    }

    /**
     * Starts a new round at state 0. It moves the view back to the origin with the HUD window
     * fixed at 0,0, draws new wind, and puts every sprite back (barriers with place(index, false),
     * unlike the replay's true). It also restores full-speed ticks, sets the opening pan distance
     * from the ball and rearms every message timer.
     */
    public final void reset()
    {
        state = 0;
        menuOpen = false;
        viewX = 0;
        viewY = 0;
        savedViewX = viewX;
        savedViewY = viewY;
        gameLayers.setViewWindow(viewX, viewY, viewRight - offsetX, viewBottom - offsetY);
        hudLayers.setViewWindow(0, 0, viewRight - offsetX, viewBottom - offsetY);
        heightArrow.reset();
        directionArrow.reset();
        directionHeightMarker.setFrame(0);
        // Power restarts at 34, so togglePower first counts down.
        power = 34;
        // A new wind is drawn for each round; the gauge value and arrow frame are set inside
        // updateWind.
        updateWind();
        player.reset();
        ball.reset(false);
        shadow.reset();
        goalkeeper.reset();
        crowd.reset();
        referee.reset();
        barriers[0].place(0, false);
        barriers[1].place(1, false);
        barriers[2].place(2, false);
        barriers[3].place(3, false);
        barriers[4].place(4, false);
        forwards[0].placeAt(false, 0);
        backForwards[0].placeAt(true, 0);
        forwards[1].placeAt(false, 1);
        backForwards[1].placeAt(true, 1);
        delayTimer = 0;
        delayReset = 0;
        replayTimer = 10;
        // The pan target is the distance from the window centre to the ball. Example on a 176-wide
        // screen: centre 88 and ball x 200 give dragDx 112 and dragLeft false.
        int i = viewX + (offsetX + viewRight) / 2;
        int j = viewY + (offsetY + viewBottom) / 2;
        dragDx = ball.getX() - i;
        dragDy = ball.getY() - j;
        if (dragDx >= 0)
        {
            dragLeft = false;
        } else
        {
            dragLeft = true;
        }
        if (dragDy >= 0)
        {
            dragUp = false;
        } else
        {
            dragUp = true;
        }
        scrollTimer = 10;
        replaying = false;
        deflected = false;
        messageTimer = 18;
        goalTimer = 30;
        keeperTimer = 20;
        wallTimer = 20;
        postTimer = 20;
        pauseTimer = 10;
        keeperMsgTimer = 10;
        wallMsgTimer = 10;
        postMsgTimer = 10;
        hitPost = false;
        hitKeeper = false;
        hitWall = false;
        paused = false;
        sentSound = false;
    }

    /**
     * Each key goes to controller.handleKey first. Only unhandled keys scroll, change speed or
     * drive the round, while the menu keys at the end are checked either way.
     */
    public final void keyPressed(int i)
    {
        if (!controller.handleKey(i))
        {
            // Scroll keys move the view 10 pixels within the same limits as scrollView; during
            // flight scrollView overrides this on the next tick, but in state 9 the new view
            // stays.
            if (i == 1 || i == -1)
            {
                viewY -= 10;
                if (viewY < 0)
                {
                    viewY = 0;
                }
            } else
                if (i == 6 || i == -2)
                {
                    viewY += 10;
                    if (viewY > 240 - (viewBottom - offsetY))
                    {
                        viewY = 240 - (viewBottom - offsetY);
                    }
                } else
                    if (i == 2 || i == -3)
                    {
                        viewX -= 10;
                        if (viewX < 0)
                        {
                            viewX = 0;
                        }
                    } else
                        if (i == 5 || i == -4)
                        {
                            viewX += 10;
                            if (viewX > 315 - (viewRight - offsetX))
                            {
                                viewX = 315 - (viewRight - offsetX);
                            }
                        }
            // KEY_NUM7 and KEY_NUM9 ask the controller to slow down or speed up.
            if (i == KEY_NUM7)
            {
                controller.slowDown();
            }
            if (i == KEY_NUM9)
            {
                controller.speedUp();
            }
            gameLayers.setViewWindow(viewX, viewY, viewRight - offsetX, viewBottom - offsetY);
            // Help and round-state changes are made while holding this canvas's monitor.
            synchronized (this)
            {
                // These keys dismiss the help box and step states 1 to 5 one at a
                // time; other states are unchanged here.
                if (i == 8 || i == KEY_NUM5 || i == -5 || i == 20)
                {
                    if (showHelp)
                    {
                        showHelp = false;
                    }
                    switch (state)
                    {
                        case 1:
                            state = 2;
                            break;

                        case 2:
                            state = 3;
                            break;

                        case 3:
                            state = 4;
                            break;

                        case 4:
                            state = 5;
                            break;

                        default:
                            break;
                    }
                }
                // In state 9, KEY_NUM5 and its alternatives end the round through state 16.
                // KEY_NUM0 restarts the shot: sprites are put back, the view returns to where
                // panView ended, and the outcome timers are rearmed before state 13.
                if (state == 9)
                {
                    if (i == KEY_NUM5 || i == -5 || i == 20)
                    {
                        state = 16;
                    }
                    if (i == KEY_NUM0)
                    {
                        state = 13;
                        ball.restart();
                        shadow.reset();
                        player.reset();
                        goalkeeper.reset();
                        crowd.reset();
                        restoreView();
                        barriers[0].place(0, true);
                        barriers[1].place(1, true);
                        barriers[2].place(2, true);
                        barriers[3].place(3, true);
                        barriers[4].place(4, true);
                        forwards[0].placeAt(false, 0);
                        backForwards[0].placeAt(true, 0);
                        forwards[1].placeAt(false, 1);
                        backForwards[1].placeAt(true, 1);
                        deflected = false;
                        goalTimer = 30;
                        keeperTimer = 20;
                        wallTimer = 20;
                        postTimer = 20;
                        pauseTimer = 10;
                        wallMsgTimer = 10;
                        keeperMsgTimer = 10;
                        postMsgTimer = 10;
                    }
                }
            }
        }
        // menuOpen makes each update tick call controller.pauseIfRunning until
        // reset() clears it.
        if (i == KEY_POUND || i == -6 || i == -7 || i == 21 || i == 22)
        {
            menuOpen = true;
        }
    }

    /**
     * Canvas callback when the screen is hidden; paintFrame then shows label 21 until resumeGame.
     */
    public final void hideNotify()
    {
        paused = true;
    }

    /**
     * Clears only the flag set by hideNotify; updates were never stopped by it.
     */
    public final void resumeGame()
    {
        paused = false;
    }

    /**
     * The instance is created once in the constructor and advanced after each goal in state 16.
     */
    public final LevelLayouts getLayouts()
    {
        return layouts;
    }

    /**
     * Turns a screen point (x, y) and height h into the long triple the ball uses, with each unit
     * scaled by 1,000,000. Element 1 is the height, element 2 is the flipped y minus the height
     * minus half of x, and element 0 is element 2 plus x. projectToScreen undoes this: x 100, y
     * 140, h 0 gives (150e6, 0, 50e6), which projects back to (100, 140).
     */
    public static final long[] computeShotPoint(int x, int y, int h)
    {
        long point[] = new long[3];
        int flippedY = 240 - y;
        int scaledX = 1000000 * x;
        int scaledY = 1000000 * flippedY;
        int scaledH = 1000000 * h;
        point[2] = scaledY - scaledH - scaledX / 2;
        point[1] = scaledH;
        point[0] = point[2] + scaledX;
        return point;
    }

    /**
     * Screen x is element 0 minus element 2, and screen y is element 1 plus the mean of elements 0
     * and 2, flipped against 240e6. Both are divided by 1,000,000 at the end, so fractions are
     * truncated toward zero.
     */
    public static final int[] projectToScreen(long point[])
    {
        long screen[];
        (screen = new long[2])[0] = point[0] - point[2];
        screen[1] = point[1] + (point[0] + point[2]) / 2L;
        screen[1] = 240000000L - screen[1];
        screen[0] /= 1000000L;
        screen[1] /= 1000000L;
        return new int[]
               {(int)screen[0], (int)screen[1]};
    }

    /**
     * Takes the cross product of p1 - p0 and p2 - p0, divides it by the absolute gcd of its
     * nonzero components when two or three are nonzero, and sets element 3 to minus its dot
     * product with p0, so normal·p plus element 3 is 0 at all three points. Example: p0 (0,0,0),
     * p1 (2,0,2) and p2 (0,2,2) give (-4,-4,4), divisor 4 and result (-1,-1,1,0).
     */
    public static final long[] planeNormal(long p0[], long p1[], long p2[])
    {
        long edge1[] = new long[3];
        long edge2[] = new long[3];
        long normal[] = new long[3];
        long divisor = 0L;
        edge1[0] = p1[0] - p0[0];
        edge1[1] = p1[1] - p0[1];
        edge1[2] = p1[2] - p0[2];
        edge2[0] = p2[0] - p0[0];
        edge2[1] = p2[1] - p0[1];
        edge2[2] = p2[2] - p0[2];
        normal[0] = edge1[1] * edge2[2] - edge1[2] * edge2[1];
        normal[1] = edge1[2] * edge2[0] - edge1[0] * edge2[2];
        normal[2] = edge1[0] * edge2[1] - edge1[1] * edge2[0];
        if (normal[0] != 0L && normal[1] != 0L && normal[2] != 0L)
        {
            divisor = gcd(gcd(normal[0], normal[1]), normal[2]);
        } else
            if (normal[0] != 0L && normal[1] != 0L)
            {
                divisor = gcd(normal[0], normal[1]);
            } else
                if (normal[0] != 0L && normal[2] != 0L)
                {
                    divisor = gcd(normal[0], normal[2]);
                } else
                    if (normal[1] != 0L && normal[2] != 0L)
                    {
                        divisor = gcd(normal[1], normal[2]);
                    }
        // gcd keeps the sign of its operands (gcd(-4, -4) is -4), so the divisor is made positive
        // to keep the normal's direction.
        if (divisor < 0L)
        {
            divisor *= -1L;
        }
        normal[0] /= divisor;
        normal[1] /= divisor;
        normal[2] /= divisor;
        return new long[]
               {
                   normal[0], normal[1], normal[2], normal[0] * p0[0] * -1L + normal[1] * p0[1] * -1L + normal[2] * p0[2] * -1L
               };
    }

    /**
     * Euclid's algorithm using Java's remainder, whose sign follows x: gcd(12, 18) steps through
     * remainders 12, 6 and 0 and returns 6.
     */
    public static final long gcd(long x, long y)
    {
        for (;;)
        {
            long l = x % y;
            x = y;
            y = l;
            if (l == 0L)
            {
                break;
            }
        }
        return x;
    }

    /**
     * Returns the smallest whole degree from 0 to 90 for which sinDeg * 1000 / cosDeg reaches i;
     * an i of 0 or less returns 0 at once. For i 1000 it returns 45 (707000 / 707), since 44 gives
     * 966. At 90 cosDeg is 0, the division throws ArithmeticException and the empty catch lets the
     * loop end, so values above the ratio at 89 degrees also return 0.
     */
    public static final int findAngle(int i)
    {
        for (int j = 0; j <= 90; j++)
        {
            try
            {
                if (sinDeg(j) * 1000 / cosDeg(j) >= i)
                {
                    return j;
                }
            } catch (Exception exception)
            {
            }
        }

        return 0;
    }

    /**
     * Normalises any int, negatives included, to 0 to 359 and folds each quadrant onto sinTable,
     * giving -1000 to 1000. Example: -30 becomes 330, which is quadrant 3, giving -sinTable[30] =
     * -500; 90 returns sinTable[90] = 1000.
     */
    public static final int sinDeg(int i)
    {
        int deg = (i % 360 + 360) % 360;
        switch (deg / 90)
        {
            case 0:
                return sinTable[deg];

            case 1:
                return sinTable[180 - deg];

            case 2:
                return -sinTable[deg - 180];

            case 3:
                return -sinTable[360 - deg];
        }
        return 0;
    }

    /**
     * Uses the same folding shifted by 90 degrees: 0 gives sinTable[90] = 1000, 90 gives
     * -sinTable[0] = 0 and 180 gives -sinTable[90] = -1000.
     */
    public static final int cosDeg(int i)
    {
        int deg = (i % 360 + 360) % 360;
        switch (deg / 90)
        {
            case 0:
                return sinTable[90 - deg];

            case 1:
                return -sinTable[deg - 90];

            case 2:
                return -sinTable[270 - deg];

            case 3:
                return sinTable[deg - 270];
        }
        return 0;
    }

    /**
     * 91 entries for 0 to 90 degrees, rising from 0 to 1000; in this class they are read only
     * through sinDeg and cosDeg.
     */
    public static int sinTable[] = {
                                       0, 18, 35, 52, 70, 87, 105, 122, 139, 156, 
                                       174, 191, 208, 225, 242, 259, 276, 292, 309, 326, 
                                       342, 358, 375, 391, 407, 423, 438, 454, 469, 485, 
                                       500, 515, 530, 545, 559, 574, 588, 602, 616, 629, 
                                       643, 656, 669, 682, 695, 707, 719, 731, 743, 755, 
                                       766, 777, 788, 799, 809, 819, 829, 839, 848, 857, 
                                       866, 875, 883, 891, 899, 906, 914, 921, 927, 934, 
                                       940, 946, 951, 956, 961, 966, 970, 974, 978, 982, 
                                       985, 988, 990, 993, 995, 996, 998, 999, 999, 1000, 
                                       1000
                                   };
}
