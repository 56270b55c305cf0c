package com.alraro.support;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * The shared voice recorder (VoiceRecordPanel): records the microphone into the file given to
 * setOutputFile. release frees the platform recorder (a new one is made on the next take);
 * dispose also drops the shared instance.
 */
public final class AudioRecorder {

    private static AudioRecorder instance;

    private MediaRecorder recorder;
    private String outputPath;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void setOutputFile(String path) {
        outputPath = path;
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(path);
    }

    public void prepare() {
        try {
            recorder.prepare();
        } catch (IOException e) {
            AppLogger.log("AudioRecorder", "prepare failed: " + e.getMessage());
        }
    }

    public void start() {
        recorder.start();
    }

    /** A take stopped before any sound was written leaves no usable file; that is not an error here. */
    public void stop() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            AppLogger.log("AudioRecorder", "stop: " + e.getMessage());
        }
    }

    public void reset() {
        if (recorder != null) {
            recorder.reset();
        }
    }

    public void release() {
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
    }

    public void dispose() {
        release();
        synchronized (AudioRecorder.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** The file of the last take, or null before any. */
    public File getOutputFile() {
        return outputPath == null ? null : new File(outputPath);
    }
}
