/*
 * Exposes the elapsed time in milliseconds and whether the timeline has finished.
 */
package com.alraro.support;

public interface Timeline {
    long getElapsedMillis();

    boolean isFinished();
}
