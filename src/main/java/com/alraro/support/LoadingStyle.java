package com.alraro.support;

/** How the table's loading screen shows progress. */
public enum LoadingStyle {
    RING,
    PLAIN
}
