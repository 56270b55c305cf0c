package com.alraro.support;

/** The state DataStateException carries; nothing reads a member of it. */
public interface DataState {
}
