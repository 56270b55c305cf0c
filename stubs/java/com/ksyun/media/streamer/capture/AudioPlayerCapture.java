// Stand-in written for this build for the KSY live streamer SDK (com.ksyun.media.streamer), which no package
// registry serves. The background-music player of the streamer: it keeps its volume and whether it is playing,
// and plays nothing.
package com.ksyun.media.streamer.capture;

public class AudioPlayerCapture {

    /** The player behind the background music: start and pause only flip its state. */
    public static class BgmPlayer {
        private boolean playing;

        public void start() {
            playing = true;
        }

        public void pause() {
            playing = false;
        }
    }

    private final BgmPlayer mediaPlayer = new BgmPlayer();
    private float volume = 1.0f;

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public BgmPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
