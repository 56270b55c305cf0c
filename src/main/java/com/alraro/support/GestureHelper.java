package com.alraro.support;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** The tap detector PlayerGestureView feeds every touch event: a platform GestureDetector. */
final class GestureHelper {
    private final GestureDetector detector;

    GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }

    boolean handleEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
