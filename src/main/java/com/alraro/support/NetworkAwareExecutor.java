package com.alraro.support;

import android.net.NetworkInfo;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fixed-size pool: core and maximum are always set to the same value, from the current network.
 * Queued tasks run in priority order.
 */
class NetworkAwareExecutor extends ThreadPoolExecutor {
    private static final class PrioritizedTask extends FutureTask implements Comparable {
        private final W9 task;

        public PrioritizedTask(W9 runnable) {
            super(runnable, null);
            this.task = runnable;
        }

        // Higher priority first; equal priorities keep their sequence order
        public int comparePriority(PrioritizedTask prioritizedTask) {
            ZW0.f p = this.task.p();
            ZW0.f p2 = prioritizedTask.task.p();
            if (p == p2) {
                return this.task.a - prioritizedTask.task.a;
            }
            // Higher ordinal sorts first. Example: this task at ordinal 2 and the other at ordinal
            // 1 give 1 - 2 = -1, so this one runs first.
            return p2.ordinal() - p.ordinal();
        }

        @Override
        public int compareTo(Object obj) {
            return comparePriority((PrioritizedTask) obj);
        }
    }

    NetworkAwareExecutor() {
        // The PriorityBlockingQueue has no bound, so it never rejects work. Extra tasks wait in it
        // and the pool never grows past the core size.
        super(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new yP1.f());
    }

    private void setPoolSize(int i) {
        // When shrinking, core is set before maximum because setMaximumPoolSize rejects a value
        // below the current core size. Shrinking from 4 to 1 would fail in the other order.
        // When growing, maximum goes first because setCorePoolSize rejects a value above it.
        if (i > getMaximumPoolSize()) {
            setMaximumPoolSize(i);
            setCorePoolSize(i);
        } else {
            setCorePoolSize(i);
            setMaximumPoolSize(i);
        }
    }

    void onNetworkChanged(NetworkInfo networkInfo) {
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            setPoolSize(3);
            return;
        }
        int type = networkInfo.getType();
        if (type != 0) {
            // Wi-Fi, WiMAX and Ethernet get the largest pool
            if (type != 1 && type != 6 && type != 9) {
                setPoolSize(3);
                return;
            } else {
                setPoolSize(4);
                return;
            }
        }
        // Mobile connection: size the pool by the radio subtype
        int subtype = networkInfo.getSubtype();
        // Slower subtypes get fewer threads: 1 and 2 get one, 3 to 6 and 12 get two, and every
        // other subtype gets three.
        if (subtype == 1) {
            setPoolSize(1);
            return;
        }
        if (subtype == 2) {
            setPoolSize(1);
        } else if (subtype == 12) {
            setPoolSize(2);
        } else if (subtype == 13) {
            setPoolSize(3);
        } else if (subtype != 14 && subtype != 15) {
            switch (subtype) {
                case 3:
                case 4:
                case 5:
                case 6:
                    setPoolSize(2);
                    break;
                default:
                    setPoolSize(3);
                    break;
            }
        } else {
            setPoolSize(3);
        }
    }

    @Override
    public Future submit(Runnable runnable) {
        // Tasks must come in here as W9. The priority queue compares entries as PrioritizedTask,
        // so a plain Runnable given to execute() can fail once it is queued.
        PrioritizedTask prioritizedTask = new PrioritizedTask((W9) runnable);
        execute(prioritizedTask);
        return prioritizedTask;
    }
}
