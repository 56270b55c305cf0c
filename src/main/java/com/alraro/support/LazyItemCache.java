/*
 * Caches one composable content lambda per item key for a lazy layout and keeps it in step with
 * the current item list. getContent hands out the cached lambda while the item's index and content
 * type still match, and otherwise replaces the entry. When the lambda runs, it re-resolves the
 * item's index from the provider, composes the item with the shared saveable state, and registers
 * a disposable effect keyed by the item key. Disposal clears the lambda, so the next getContent
 * call creates a new one.
 */
package com.alraro.support;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import kotlin.Unit;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class LazyItemCache {
    private final SaveableStateHolder saveableState;
    private final Function0 itemsProvider;
    /**
     * Snapshot-state map from item key to CachedItemContent; at most one entry per key.
     */
    private final SnapshotStateMap cache;

    public LazyItemCache(SaveableStateHolder saveableState, Function0 itemsProvider) {
        this.saveableState = saveableState;
        this.itemsProvider = itemsProvider;
        this.cache = SnapshotStateKt.mutableStateMapOf();
    }

    public static final SaveableStateHolder getSaveableState(LazyItemCache itemCache) {
        return itemCache.saveableState;
    }

    public final Function2 getContent(int index, Object key, Object type) {
        CachedItemContent item = (CachedItemContent) cache.get(key);
        // Reuse needs both index and type to match: an entry for key "a" at index 3 looked up with
        // index 5 fails this test and is replaced below.
        if (item != null && item.getIndex() == index && Intrinsics.areEqual(item.getType(), type)) {
            return item.getContent();
        }
        CachedItemContent newItem = new CachedItemContent(index, key, type);
        // Overwrites any stale entry for the same key, dropping its lambda.
        cache.put(key, newItem);
        return newItem.getContent();
    }

    public final Object getItemForKey(Object key) {
        if (key == null) {
            return null;
        }
        CachedItemContent item = (CachedItemContent) cache.get(key);
        if (item != null) {
            return item.getType();
        }
        // Keys not yet cached are resolved through the provider; a key the provider does not know
        // (index -1) yields null, as does a null key.
        ItemProvider itemProvider = (ItemProvider) itemsProvider.invoke();
        int index = itemProvider.getIndexOf(key);
        if (index != -1) {
            return itemProvider.getContentType(index);
        }
        return null;
    }

    public final Function0 getItemsProvider() {
        return itemsProvider;
    }

    final class CachedItemContent {
        private final Object key;
        private final Object type;
        private int index;
        private Function2 content;

        public CachedItemContent(int index, Object key, Object type) {
            this.key = key;
            this.type = type;
            this.index = index;
        }

        public static final void setContent(CachedItemContent item, Function2 content) {
            item.content = content;
        }

        /**
         * The lambda captures this item rather than its index, so it can follow the item when the
         * list reorders.
         */
        private final Function2 createContent() {
            LazyItemCache itemCache = LazyItemCache.this;
            return ComposableLambdaKt.composableLambdaInstance(818252804, true,
                    (Function2) (composer, flags) -> composeItem(itemCache, this, (Composer) composer, (Integer) flags));
        }

        private static final Unit composeItem(LazyItemCache itemCache, CachedItemContent item, Composer composer, int flags) {
            // Skips the body and jumps to the group end when the composer reports that nothing
            // needs recomposing.
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(818252804, flags, -1,
                            "androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent.createContentLambda.<anonymous> (LazyLayoutItemContentFactory.kt:85)");
                }
                ItemProvider itemProvider = (ItemProvider) itemCache.getItemsProvider().invoke();
                int index = item.index;
                // The stored index is trusted only if it is in range and still maps to this key;
                // otherwise the key is searched again, and the field is updated only when the
                // search succeeds.
                if (index >= itemProvider.getItemCount() || !Intrinsics.areEqual(itemProvider.getKey(index), item.key)) {
                    index = itemProvider.getIndexOf(item.key);
                    if (index != -1) {
                        item.index = index;
                    }
                }
                if (index != -1) {
                    // Distinct group keys for the found and missing branches keep the composer
                    // from confusing an item's slots with an empty group.
                    composer.startReplaceGroup(-1664741271);
                    LazyLayoutItems.Item(itemProvider, Values.of(LazyItemCache.getSaveableState(itemCache)), index, Values.of(item.key), composer, 0);
                } else {
                    // The item's key is gone from the provider, so an empty group is emitted and
                    // nothing is drawn.
                    composer.startReplaceGroup(-1668376610);
                }
                composer.endReplaceGroup();
                Object key = item.key;
                boolean itemChanged = composer.changed(item);
                Object callback = composer.rememberedValue();
                // The remembered effect callback is rebuilt only when this item object changes or
                // nothing has been remembered yet.
                if (itemChanged || callback == Composer.Companion.getEmpty()) {
                    callback = (Callback2) scope -> createDisposable(item, (DisposableEffectScope) scope);
                    composer.updateRememberedValue(callback);
                }
                // Keyed by the item key: when the key leaves composition, the effect disposes and
                // ContentDisposable nulls this item's content.
                EffectsKt.DisposableEffect(key, (Callback2) callback, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }

        private static final DisposableEffectResult createDisposable(CachedItemContent item, DisposableEffectScope scope) {
            return new ContentDisposable(item);
        }

        /**
         * Lazily creates the lambda and caches it until dispose clears the field.
         */
        public final Function2 getContent() {
            Function2 content = this.content;
            if (content == null) {
                content = createContent();
                this.content = content;
            }
            return content;
        }

        public final Object getType() {
            return type;
        }

        public final int getIndex() {
            return index;
        }
    }
}
