package com.alraro.support;

/** What a Loader returns. */
public interface Source {
}
