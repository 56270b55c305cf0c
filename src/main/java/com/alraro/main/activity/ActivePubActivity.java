package com.alraro.main.activity;

import android.media.MediaPlayer;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.AppLogger;

import java.io.File;
import java.io.IOException;

/**
 * Publishing a post with a voice clip: VoiceRecordPanel records the clip, plays it back through
 * playVoice/stopVoice, and hands the finished take to onVoiceRecorded, which keeps it for the post.
 */
public class ActivePubActivity extends BaseActivity {

    private MediaPlayer player;
    private File voiceFile;
    private int voiceDuration;

    /** Plays a take from its start; a playing one is stopped first. */
    public void playVoice(File file) {
        stopVoice();
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(mp -> stopVoice());
            player.prepare();
            player.start();
        } catch (IOException e) {
            AppLogger.log("ActivePubActivity", "playVoice failed: " + e.getMessage());
            stopVoice();
        }
    }

    public void stopVoice() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    /** The take to publish and its length in seconds. */
    public void onVoiceRecorded(File file, int durationSeconds) {
        voiceFile = file;
        voiceDuration = durationSeconds;
    }

    @Override
    protected void onDestroy() {
        stopVoice();
        super.onDestroy();
    }
}
