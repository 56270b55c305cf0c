/*
 * Holds two executors created once at class load: a public background one and a package-private UI
 * one.
 */
package com.alraro.support;

import java.util.concurrent.Executor;

public abstract class ThreadPools {
    public final static Executor backgroundExecutor = new BackgroundThreadExecutor();
    final static Executor uiExecutor = new MainThreadExecutor();
}
