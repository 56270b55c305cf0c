package com.alraro.support;

/** What the recharge screen is waiting for: nothing, an order or exchange, or a pull-to-refresh. */
public enum LoadingType {
    NONE,
    LOADING,
    REFRESHING
}
