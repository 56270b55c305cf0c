/*
 * Defines two composition locals whose default factories return null, so reading either one
 * without a provider yields null. Both use structural equality, so providing an equal value does
 * not count as a change. getPrimaryState and getSecondaryState expose them to providers and
 * readers.
 */
package com.alraro.support;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class StateHolders {

    private static final ProvidableCompositionLocal primaryState = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> providePrimary());

    private static final ProvidableCompositionLocal secondaryState = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> provideSecondary());

    // 主要状态 空
    private static final hD1 providePrimary() {
        return null;
    }

    // 次要状态 空
    private static final hD1 provideSecondary() {
        return null;
    }

    /**
     * 主要状态
     */
    public static final ProvidableCompositionLocal getPrimaryState() {
        return primaryState;
    }

    /**
     * 次要状态
     */
    public static final ProvidableCompositionLocal getSecondaryState() {
        return secondaryState;
    }
}
