/*
 * Exposes the runtime's rememberComposableLambda to Java, so composable bodies can be wrapped and
 * remembered under a key.
 */
package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Compose runtime's rememberComposableLambda as HelpBottomSheet names it. */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ComposableLambda rememberLambda(int key, boolean tracked, Object block, Composer composer, int changed) {
        // The lambda is remembered in the current composition, so the same key keeps the same
        // wrapper when the composable recomposes.
        return ComposableLambdaKt.rememberComposableLambda(key, tracked, block, composer, changed);
    }
}
