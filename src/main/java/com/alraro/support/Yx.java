/*
 * Passes calls straight to Compose runtime's ComposableLambdaKt. b builds a composable lambda
 * instance outside composition. d remembers it in the given composer under key, so recompositions
 * reuse the same instance.
 */
package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Compose runtime's ComposableLambdaKt under its obfuscated name: b composableLambdaInstance, d rememberComposableLambda. */
public final class Yx {
    private Yx() {
    }

    public static ComposableLambda b(int key, boolean tracked, Object block) {
        return ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    public static ComposableLambda d(int key, boolean tracked, Object block, Composer composer, int changed) {
        return ComposableLambdaKt.rememberComposableLambda(key, tracked, block, composer, changed);
    }
}
