/*
 * Disposable-effect result that clears a cached item's composable content when the effect leaves
 * composition.
 */
package com.alraro.support;

import androidx.compose.runtime.DisposableEffectResult;

public final class ContentDisposable implements DisposableEffectResult {
    final LazyItemCache.CachedItemContent item;

    public ContentDisposable(LazyItemCache.CachedItemContent item) {
        this.item = item;
    }

    @Override
    public void dispose() {
        // Clearing the content makes the item's next getContent call build a fresh lambda instead
        // of reusing the disposed one.
        LazyItemCache.CachedItemContent.setContent(item, null);
    }
}
