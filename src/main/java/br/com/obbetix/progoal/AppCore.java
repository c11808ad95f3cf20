/*
 * Builds the application's subsystems once and forwards calls from screens and the MIDlet to them
 * through static references, so any instance reaches the same labels, score store, menus, game and
 * feedback objects. The constructor runs a loading animation while it creates each subsystem with
 * itself as parent, and it shows the splash through the menus only after the animation stops.
 * Display access, property reads and exit all go through the stored MIDlet.
 */
package br.com.obbetix.progoal;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public final class AppCore
{
    private static MainMIDlet midlet;

    private static LocalizedStrings labels;
    private static GameController game;
    public static MenuController menus;
    private static HighScoreStore storage;
    private static FeedbackManager sound;

    public AppCore(MainMIDlet midlet)
    {
        AppCore.midlet = midlet; 

        System.gc();

        LoadingScreen loadingScreen = new LoadingScreen(midlet);
        loadingScreen.startAnimation();
        Thread.yield();

        labels = new LocalizedStrings(this);
        storage = new HighScoreStore(this);
        menus = new MenuController(this);
        game = new GameController(this);
        sound = new FeedbackManager(this);

        loadingScreen.stopAnimation();

        menus.showSplash();
    }

    public final void vibrate(int optSound)
    {
        sound.vibrate(optSound);
    }


    public final void playSound(byte optSound)
    {
        sound.playSound(optSound);
    }

    public final void stopVibration()
    {
        sound.stopVibration();
    }

    public final void pause()
    {
        // Pausing also stops vibration, so the device does not keep vibrating while the game is
        // halted.
        game.pauseGame();
        sound.stopVibration();
    }

    public final void dispose()
    {
        game.stopGame();
        sound.stopVibration();

        // After dispose, isHighScore returns false, and any call that reaches game, menus or sound
        // throws NullPointerException.
        game = null;
        menus = null;
        sound = null;
    }

    public final Display getDisplay()
    {
        return Display.getDisplay(midlet); 
    }

    public final void setScreen(Displayable dis)
    {
        Display.getDisplay(midlet).setCurrent(dis); 
    }

    public final void exit()
    {
        try
        {
            // destroyApp is called with false before notifyDestroyed; if destroyApp throws,
            // notifyDestroyed is skipped and the exception is only printed.
            midlet.destroyApp(false);
            midlet.notifyDestroyed();
            System.gc();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    public final String getLabel(int optionIndex)
    {
        return labels.getString(optionIndex);
    }

    public final String readAppProperty(String key)
    {
        return midlet.getAppProperty(key);
    }

    public final String listHighScores()
    {
        return storage.listScores();
    }

    public final void showGame()
    {
        setScreen(game.getPlayCanvas());
    }

    public final void showMenu()
    {
        menus.showMainMenuToContinue();
    }

    public final boolean isHighScore()
    {
        // game is null after dispose.
        if (game != null)
            return storage.isHighScore(game.getScore());
        return false;
    }

    public final void startMatch(int mode, int level)
    {
        // Any match still running is stopped before the new one starts with the given mode and
        // level.
        game.stopGame();
        game.startGame(mode, level);
    }

    public final void saveHighScore(String trimmedName)
    {
        // The score is read from the current game at the moment of saving, not when isHighScore
        // was checked.
        storage.addScore(game.getScore(), trimmedName);
    }

    static final Image loadImage(String filePath)
    {
        Image image = null;
        try
        {
            // A failed load leaves image null, and that null goes back to the caller, such as the
            // Sprite and TiledLayer constructors.
            image = Image.createImage(filePath);
        }
        catch (IOException ioe)
        {

        }
        return image;
    }
}
