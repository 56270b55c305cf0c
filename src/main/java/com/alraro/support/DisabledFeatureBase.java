/*
 * Feature base that by default reports it cannot be retried.
 */
package com.alraro.support;

public abstract class DisabledFeatureBase extends FeatureBase {
    @Override
    public boolean isRetryable() {
        return false;
    }
}
