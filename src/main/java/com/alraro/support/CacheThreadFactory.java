/*
 * Makes the cleanup threads for WeakResourceCache; each runs its task at lowered priority through
 * PriorityRunnable.
 */
package com.alraro.support;

import java.util.concurrent.ThreadFactory;

class CacheThreadFactory implements ThreadFactory {
    CacheThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new PriorityRunnable(this, runnable), "glide-active-resources");
    }
}
