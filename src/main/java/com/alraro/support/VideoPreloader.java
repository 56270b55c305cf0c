package com.alraro.support;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background work that warms the short-video screen's upcoming videos; release stops it. */
public class VideoPreloader {

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public VideoPreloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void release() {
        executor.shutdownNow();
    }
}
