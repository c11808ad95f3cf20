/*
 * Lets two players pick one flag each from a 2x2 grid drawn in the middle of a full-screen canvas.
 * resetSelection starts player 1's turn: direction keys move that player's selector between cells,
 * and the fire keys confirm it, which records flag1 and shows player 2's selector on a cell other
 * than flag1. Player 2 then moves under a rule that keeps the selector out of flag1's cell.
 * Confirming records flag2 and ends the picking, after which isFinished returns true and getFlags
 * returns both indices. All state is static, so every instance shares one selection.
 */
package br.com.obbetix.progoal;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public final class FlagPickerCanvas extends GameCanvas
{
    private static GameController controller;

    private static Graphics graphics;
    private static LayerManager layers;

    private static Sprite selectorP1;
    private static Sprite selectorP2;

    private static Image flagsImage;

    private static boolean pickingP1;
    private static boolean pickingP2;

    private static byte flag1;
    private static byte flag2;

    public FlagPickerCanvas(GameController controller)
    {
        super(false);

        setFullScreenMode(true);

        FlagPickerCanvas.controller = controller;

        graphics = getGraphics();

        flagsImage = AppCore.loadImage("/images/bandeiras-116x110.png");

        selectorP1 = new Sprite(AppCore.loadImage("/images/bandeira-seletor-50x34x1.png"), 50, 34);
        selectorP2 = new Sprite(AppCore.loadImage("/images/bandeira-seletor-pl2-50x34x1.png"), 50, 34);

        layers = new LayerManager();
        layers.append(selectorP1);
        layers.append(selectorP2);
    }

    /**
     * A size change restarts the selection from player 1. Cells are matched by exact coordinates
     * that depend on the canvas size, so selectors at old positions would match no cell.
     */
    protected final void sizeChanged(int w, int h)
    {
        resetSelection();
    }

    public final void render()
    {
        // render draws into the canvas's off-screen buffer and does not flush it itself.
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, getWidth(), getHeight());

        graphics.drawImage(flagsImage, (getWidth() - 116) / 2, (getHeight() - 110) / 2, Graphics.TOP | Graphics.LEFT);

        layers.paint(graphics, 0, 0);

        graphics.setColor(0);
        graphics.setFont(PenaltyCanvas.fontPlain);
        // Label 41 is drawn one line below centre. While picking, label 38 or 39 is drawn at
        // centre.
        graphics.drawString(controller.getLabel(41), (getWidth() - PenaltyCanvas.fontPlain.stringWidth(controller.getLabel(41))) / 2,
                (getHeight() - PenaltyCanvas.fontPlain.getHeight()) / 2 + PenaltyCanvas.fontPlain.getHeight(), Graphics.TOP | Graphics.LEFT);

        if (pickingP1 == true)
        {
            graphics.setColor(0);
            graphics.setFont(PenaltyCanvas.fontBold);
            graphics.drawString(controller.getLabel(38), (getWidth() - PenaltyCanvas.fontBold.stringWidth(controller.getLabel(38))) / 2,
                    (getHeight() - PenaltyCanvas.fontBold.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
        else if (pickingP2 == true)
        {
            graphics.setColor(0);
            graphics.setFont(PenaltyCanvas.fontBold);
            graphics.drawString(controller.getLabel(39), (getWidth() - PenaltyCanvas.fontBold.stringWidth(controller.getLabel(39))) / 2,
                    (getHeight() - PenaltyCanvas.fontBold.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final byte[] getFlags()
    {
        // A new array is returned on each call; until a confirmation sets them, both entries hold
        // 1, the value resetSelection gives them.
        return new byte[] { flag1, flag2 };
    }

    public final void resetSelection()
    {
        selectorP1.setVisible(true);
        selectorP2.setVisible(false);
        // Cells are found by exact coordinates: left column x = (w - 110) / 2 - 3, right column 63
        // + (w - 110) / 2, top row y = 3 + (h - 116) / 2, bottom row 79 + (h - 116) / 2. On a
        // 176x208 screen that gives x 30 or 96 and y 49 or 125. Flag indices are 0 top-left, 1
        // top-right, 2 bottom-left and 3 bottom-right.
        selectorP1.setPosition((getWidth()  - 110) / 2 - 3,
                               3 + (getHeight() - 116) / 2);

        // The second selector is positioned only when player 1 confirms, so until then it stays
        // hidden at whatever position it had.
        pickingP1 = true;
        pickingP2 = false;
        flag1 = 1;
        flag2 = 1;
    }

    public final void keyPressed(int keyCode)
    {
        switch(keyCode)
        {
        case -4:
        case -3:
        case KEY_NUM4:
        case KEY_NUM6:
        case LEFT:
        case RIGHT:
            // Left and right switch the active selector between columns in the same row; a
            // selector at neither column x stays where it is.
            if (pickingP1 == true)
            {
                if (selectorP1.getX() == 63 + (getWidth() - 110) / 2)
                    selectorP1.setPosition((getWidth() - 110) / 2 - 3, selectorP1.getY());
                else if (selectorP1.getX() == (getWidth() - 110) / 2 - 3)
                    selectorP1.setPosition(63 + (getWidth() - 110) / 2, selectorP1.getY());
            }
            else if (pickingP2 == true)
            {
                // Player 2 checks the target cell before moving. From the right column the move
                // would enter cell 0 or 2, and from the left column cell 1 or 3; the move is
                // skipped when that cell equals flag1.
                if (selectorP2.getX() == 63 + (getWidth() - 110) / 2)
                {
                    if (selectorP2.getY() == 3 + (getHeight() - 116) / 2)
                    {
                        if (flag1 != 0)
                            selectorP2.setPosition((getWidth() - 110) / 2 - 3, selectorP2.getY());
                    }
                    else if (selectorP2.getY() == 79 + (getHeight() - 116) / 2)
                    {
                        if (flag1 != 2)
                            selectorP2.setPosition((getWidth() - 110) / 2 - 3, selectorP2.getY());
                    }
                }
                else if (selectorP2.getX() == (getWidth() - 110) / 2 - 3)
                {
                    if (selectorP2.getY() == 3 + (getHeight() - 116) / 2)
                    {
                        if (flag1 != 1)
                            selectorP2.setPosition(63 + (getWidth() - 110) / 2, selectorP2.getY());
                    }
                    else if (selectorP2.getY() == 79 + (getHeight() - 116) / 2)
                    {
                        if (flag1 != 3)
                            selectorP2.setPosition(63 + (getWidth() - 110) / 2, selectorP2.getY());
                    }
                }
            }
            break;
        case -2:
        case -1:
        case KEY_NUM2:
        case KEY_NUM8:
        case UP:
        case DOWN:
            // Up and down switch rows within the same column, with the same flag1 check for player
            // 2: for example, from cell 0 down to cell 2 only when flag1 is not 2.
            if (pickingP1 == true)
            {
                if (selectorP1.getY() == 3 + (getHeight() - 116) / 2)
                    selectorP1.setPosition(selectorP1.getX(), 79 + (getHeight() - 116) / 2);
                else if (selectorP1.getY() == 79 + (getHeight() - 116) / 2)
                    selectorP1.setPosition(selectorP1.getX(), 3 + (getHeight() - 116) / 2);
            }
            else if (pickingP2 == true)
            {
                if (selectorP2.getY() == 3 + (getHeight() - 116) / 2)
                {
                    if (selectorP2.getX() == (getWidth() - 110) / 2 - 3)
                    {
                        if (flag1 != 2)
                            selectorP2.setPosition(selectorP2.getX(), 79 + (getHeight() - 116) / 2);
                    }
                    else if (selectorP2.getX() == 63 + (getWidth() - 110) / 2)
                    {
                        if (flag1 != 3)
                            selectorP2.setPosition(selectorP2.getX(), 79 + (getHeight() - 116) / 2);
                    }
                }
                else if (selectorP2.getY() == 79 + (getHeight() - 116) / 2)
                {
                    if (selectorP2.getX() == (getWidth() - 110) / 2 - 3)
                    {
                        if (flag1 != 0)
                            selectorP2.setPosition(selectorP2.getX(), 3 + (getHeight() - 116) / 2);
                    }
                    else if (selectorP2.getX() == 63 + (getWidth() - 110) / 2)
                    {
                        if (flag1 != 1)
                            selectorP2.setPosition(selectorP2.getX(), 3 + (getHeight() - 116) / 2);
                    }
                }
            }
            break;
        case -5:
        case 20:
        case KEY_NUM5:
        case FIRE:
            if (pickingP1 == true)
            {
                pickingP1 = false;
                pickingP2 = true;
                selectorP2.setVisible(true);

                // Player 1's cell becomes flag1, and player 2's selector lands on a free cell:
                // bottom-left when flag1 is 0, otherwise top-left. If the selector matches no
                // cell, flag1 stays 1 and player 2's selector keeps its old position.
                if (selectorP1.getX() == (getWidth() - 110) / 2 - 3 && selectorP1.getY() == 3 + (getHeight() - 116) / 2)
                {
                    flag1 = 0;
                    selectorP2.setPosition((getWidth() - 110) / 2 - 3, 79 + (getHeight() - 116) / 2);
                }
                else if (selectorP1.getX() == (getWidth() - 110) / 2 - 3 && selectorP1.getY() == 79 + (getHeight() - 116) / 2)
                {
                    flag1 = 2;
                    selectorP2.setPosition((getWidth() - 110) / 2 - 3, 3 + (getHeight() - 116) / 2);
                }
                else if (selectorP1.getX() == 63 + (getWidth() - 110) / 2 && selectorP1.getY() == 3 + (getHeight() - 116) / 2)
                {
                    flag1 = 1;
                    selectorP2.setPosition((getWidth() - 110) / 2 - 3, 3 + (getHeight() - 116) / 2);
                }
                else if (selectorP1.getX() == 63 + (getWidth() - 110) / 2 && selectorP1.getY() == 79 + (getHeight() - 116) / 2)
                {
                    flag1 = 3;
                    selectorP2.setPosition((getWidth() - 110) / 2 - 3, 3 + (getHeight() - 116) / 2);
                }
            }
            else if (pickingP2 == true)
            {
                // Clearing pickingP2 ends the selection whether or not the selector matched a
                // cell; when none matched, flag2 keeps 1.
                pickingP2 = false;

                if (selectorP2.getX() == (getWidth() - 110) / 2 - 3 && selectorP2.getY() == 3 + (getHeight() - 116) / 2)
                    flag2 = 0;
                else if (selectorP2.getX() == (getWidth() - 110) / 2 - 3 && selectorP2.getY() == 79 + (getHeight() - 116) / 2)
                    flag2 = 2;
                else if (selectorP2.getX() == 63 + (getWidth() - 110) / 2 && selectorP2.getY() == 3 + (getHeight() - 116) / 2)
                    flag2 = 1;
                else if (selectorP2.getX() == 63 + (getWidth() - 110) / 2 && selectorP2.getY() == 79 + (getHeight() - 116) / 2)
                    flag2 = 3;
            }
            break;
        }
    }

    public final boolean isFinished()
    {
        // Before resetSelection first runs, both picking flags are false, so this also returns
        // true then.
        if (pickingP1 || pickingP2) return false;
        return true;
    }
}
