/*
 * Wraps a coroutine Job as an ActiveHandle that returns the wrapped job and always reports itself
 * inactive.
 */
package com.alraro.support;

import kotlinx.coroutines.Job;

final class JobHandle implements ActiveHandle {
    private final Job job;

    public JobHandle(Job job) {
        this.job = job;
    }

    @Override
    public Job getJob() {
        return this.job;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
