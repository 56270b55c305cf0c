package com.alraro.support;

/** A failed result that Action.ThrowAction releases before throwing it as an ApiErrorException. */
public interface ErrorResult extends ApiError {
    void release();
}
