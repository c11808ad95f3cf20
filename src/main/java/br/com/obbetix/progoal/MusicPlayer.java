/*
 * Owns one media player for a resource and a thread that starts it on request. The constructor
 * creates the player with a loop count of 1 and starts the thread, which polls every 50 ms. play
 * only sets a request flag; the thread then calls start on the player and clears the request.
 * stopPlayback clears any pending request and stops the player.
 */
package br.com.obbetix.progoal;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

final class MusicPlayer extends Thread
{
    public Player player;

    private volatile boolean idle; // true while no playback is requested; play() clears it and the thread then starts the player

    private String mimeType;

    private String fileName;

    public MusicPlayer(String fileName, String mime)
    {
        this.fileName = fileName;
        this.mimeType = mime;

        try
        {
            // On any creation failure player ends up null, and later requests are cleared without
            // anything playing.
            player = Manager.createPlayer(getClass().getResourceAsStream(this.fileName), this.mimeType);

            player.setLoopCount(1);
        }
        catch (Exception e)
        {
            if (player != null)
            {
                player.close();

                player = null;
            }
            System.err.println("Problem creating player");
        }
        // idle is set before the thread starts, so the thread begins in the sleeping branch.
        idle = true;
        start();
    }

    public final void play()
    {
        idle = false;
    }

    final void stopPlayback()
    {
        try
        {
            if (player != null)
            {
                idle = true;
                player.stop();
            }
        }
        catch (MediaException e)
        {
            System.err.println("Problem stopping player");
        }
    }

    public final void run()
    {

        // The loop has no exit, so the thread keeps polling for as long as the VM runs.
        do {
            // a request is pending: start our player
            if (!idle)
            {
                if(player!=null)
                {
                    try
                    {
                        player.start();
                    }
                    catch (Exception e)
                    {
                        System.err.println("Problem starting player");
                    }
                }
                idle = true;
            }
            else
            {
                try
                {
                    sleep(50);
                }
                catch (Exception e)
                {
                }
            }
        }while(true);
    }
}
