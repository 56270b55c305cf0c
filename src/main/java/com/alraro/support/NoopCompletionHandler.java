package com.alraro.support;

import java.util.concurrent.CancellationException;

/** The cause given when a ScopeHolder cancels its job. */
final class NoopCompletionHandler extends CancellationException {
    NoopCompletionHandler() {
        super("ScopeHolder cancelled");
    }
}
