package com.alraro.support;

import android.content.Context;

/**
 * The room grid of the recommend and voice-room pages: LiveAdapter's cells.
 */
public class LiveLoader extends LiveAdapter {

    public LiveLoader(Context context) {
        super(context);
    }
}
