package com.alraro.support;

import android.view.MotionEvent;

/** Where PointerEventDispatcher hands each event it dispatches. */
public interface UnaryFunction {
    void invoke(MotionEvent event);
}
