package com.alraro.support;

/** Told how a payment started by ChargeOrderHelper ended; each method does nothing unless overridden. */
public interface PayCallback {
    default void onSuccess() {
    }

    default void onFailed() {
    }
}
