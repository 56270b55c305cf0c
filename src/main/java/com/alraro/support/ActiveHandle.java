package com.alraro.support;

import kotlinx.coroutines.Job;

/**
 * A handle on a coroutine Job that says whether it is still active.
 */
interface ActiveHandle {
    Job getJob();

    boolean isActive();
}
