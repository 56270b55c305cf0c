/*
 * Adapts a Runnable into a TimerTask so a Timer can schedule it; run simply delegates.
 */
package com.alraro.support;

import java.util.TimerTask;

final class RunnableTimerTask extends TimerTask {
    private Runnable runnable;

    RunnableTimerTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}
