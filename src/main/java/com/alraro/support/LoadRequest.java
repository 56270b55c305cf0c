package com.alraro.support;

/** What a Loader is asked to load. */
public interface LoadRequest {
}
