package com.alraro.support;

/**
 * The ValueFilter ValueFilterFactory builds: it keeps the job it was made for (null for none) and
 * accepts every value.
 */
final class DefaultValueFilter implements ValueFilter {
    private final JobHandle job;

    DefaultValueFilter(JobHandle job) {
        this.job = job;
    }

    @Override
    public boolean matches(Object value) {
        return true;
    }
}
