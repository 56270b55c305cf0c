package com.alraro.support;

/**
 * Declares no members, so it relies only on what Callback supplies.
 */
public final class NoOpCallback implements Callback {
}
