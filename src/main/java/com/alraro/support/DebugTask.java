/*
 * Runnable that posts itself to the DebugDispatcher singleton when dispatch is called.
 */
package com.alraro.support;

public abstract class DebugTask implements Runnable {
    String debugMessage = "****MAGNES DEBUGGING MESSAGE****";
    public void dispatch() {
        DebugDispatcher.getInstance().post(this);
    }
}
