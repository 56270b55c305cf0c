package com.alraro.support;

/** Supertype of DisabledFeatureBase: whether a failed feature call may be retried. */
public abstract class FeatureBase {
    public abstract boolean isRetryable();
}
