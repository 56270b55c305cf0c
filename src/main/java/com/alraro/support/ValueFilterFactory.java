package com.alraro.support;

public abstract class ValueFilterFactory {

    /**
     * Every call builds a new DefaultValueFilter, and a null job is passed on as is.
     */
    public static final ValueFilter create(JobHandle job) {
        return new DefaultValueFilter(job);
    }

    // Applies the default (null) parent when bit 0 of the mask is set.
    public static ValueFilter createDefault(JobHandle job, int mask, Object marker) {
        if ((mask & 1) != 0) {
            job = null;
        }
        return create(job);
    }
}
