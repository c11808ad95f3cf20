/*
 * Plays the game's sound cues and vibration. The constructor loads six WAV players once. playSound
 * maps ids 1 to 6 onto those players in load order, ignores any other id, and does nothing when
 * the stored volume is 0. Vibration happens only while SettingsStore reports it enabled.
 */
package br.com.obbetix.progoal;

public final class FeedbackManager {

    private static AppCore midlet;
    private static MusicPlayer goalkeeperSound = null;
    private static MusicPlayer kickSound = null;
    private static MusicPlayer postSound = null;
    private static MusicPlayer netSound = null;
    private static MusicPlayer goalSound = null;
    private static MusicPlayer refereeSound = null;

    public FeedbackManager(AppCore midlet2) {
        midlet = midlet2;
        loadSounds();
    }

	public final void stopVibration()
    {
        // A duration of 0 stops any vibration in progress on the MIDP Display.
        midlet.getDisplay().vibrate(0);
    }

    /**
     * Each call starts a new thread that requests 500 ms of vibration, so the caller does not wait
     * on the display call.
     */
    public final void vibrate(int i)
    {
        if(SettingsStore.isVibrationOn())
        {
            Runnable runnable = new Runnable() {

                public final void run()
                {
                	midlet.getDisplay().vibrate(500);
                }
             };
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }

    private void loadSounds() {
        goalkeeperSound = new MusicPlayer("/sfx/goleiro.wav",
                "audio/x-wav");
        kickSound = new MusicPlayer("/sfx/chute.wav", "audio/x-wav");
        postSound = new MusicPlayer("/sfx/trave.wav", "audio/x-wav");
        netSound = new MusicPlayer("/sfx/rede.wav", "audio/x-wav");
        goalSound = new MusicPlayer("/sfx/gol.wav", "audio/x-wav");
        refereeSound = new MusicPlayer("/sfx/juiz.wav", "audio/x-wav");
    }

    /**
     * Each cue calls stopPlayback on its player before play, so a repeat always goes through the
     * same player.
     */
    public final void playSound(byte soundId) {
        if (SettingsStore.getSoundVolume() > 0)
            switch (soundId) {
            case 1:
                goalkeeperSound.stopPlayback();
                goalkeeperSound.play();
                break;
            case 2:
                kickSound.stopPlayback();
                kickSound.play();
                break;
            case 3:
                postSound.stopPlayback();
                postSound.play();
                break;
            case 4:
                netSound.stopPlayback();
                netSound.play();
                break;
            case 5:
                goalSound.stopPlayback();
                goalSound.play();
                break;
            case 6:
                refereeSound.stopPlayback();
                refereeSound.play();
                break;
            default:
                break;
            }
    }

}
