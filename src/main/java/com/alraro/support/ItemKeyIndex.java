package com.alraro.support;

/** Finds an item's index by its key in an ItemProvider, as Compose's lazy layouts do for pinned items. */
public final class ItemKeyIndex {
    private ItemKeyIndex() {
    }

    /**
     * The last known index when it still holds the key, else the provider's index of the key, else
     * the last known index; a null key keeps the last known index.
     */
    public static int findIndexByKey(ItemProvider provider, Object key, int lastKnownIndex) {
        if (key == null || provider.getItemCount() == 0) {
            return lastKnownIndex;
        }
        if (lastKnownIndex < provider.getItemCount() && key.equals(provider.getKey(lastKnownIndex))) {
            return lastKnownIndex;
        }
        int index = provider.getIndexOf(key);
        return index != -1 ? index : lastKnownIndex;
    }
}
