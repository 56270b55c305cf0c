/*
 * Sets a named trace counter, doing nothing below API 29, where Trace.setCounter is unavailable.
 */
package com.alraro.support;

import android.os.Build;
import android.os.Trace;

public abstract class TraceUtil {

    public static final void setCounter(String counterName, long counterValue) {
        if (Build.VERSION.SDK_INT >= 29) {
            Trace.setCounter(counterName, counterValue);
        }
    }
}
