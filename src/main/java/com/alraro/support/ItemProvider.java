/*
 * Supplies indexed items by count, maps between keys and indices in both directions, and renders
 * an item through Compose.
 */
package com.alraro.support;

import androidx.compose.runtime.Composer;

public interface ItemProvider {
    /**
     * Returns no content type unless an implementation overrides it.
     */
    default Object getContentType(int index) {
        return null;
    }

    int getItemCount();

    int getIndexOf(Object key);

    Object getKey(int index);

    void renderItem(int index, Object key, Composer composer, int changed);
}
