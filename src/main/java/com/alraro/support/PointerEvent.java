package com.alraro.support;

import android.view.MotionEvent;

/** A pointer event as PointerEventDispatcher reads it: the platform MotionEvent it came from, if any. */
public interface PointerEvent {
    MotionEvent getMotionEvent();
}
