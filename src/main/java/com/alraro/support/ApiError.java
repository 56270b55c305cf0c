package com.alraro.support;

/** The error that ApiErrorException carries; ApiErrorException reads no member of it. */
public interface ApiError {
}
