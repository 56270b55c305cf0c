package com.alraro.support;

/** Where a TaskSpec's task comes from. */
public interface TaskSource {
}
