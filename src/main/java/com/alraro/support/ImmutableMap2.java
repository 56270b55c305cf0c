/*
 * Read-only map with a nested Builder that gathers keys and values into one flat array, key at 2i
 * and value at 2i+1, and hands that array to RegularImmutableMap.create. All mutating Map methods
 * throw UnsupportedOperationException. entrySet, keySet and values are built on first use by the
 * abstract create methods and then cached. equals, hashCode and toString go through Maps and
 * SetHashes, and getOrDefault and containsKey treat a null result from get as an absent key.
 */
package com.alraro.support;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

public abstract class ImmutableMap2 implements Map, Serializable {

    static final Map.Entry[] EMPTY_ENTRIES = new Map.Entry[0];

    /**
     * The three view caches are transient, so they are not serialized and are built again on first
     * use.
     */
    private transient ImmutableSet entrySetCache;

    private transient ImmutableSet keySetCache;

    private transient ImmutableCollection valuesCache;

    ImmutableMap2() {}

    public static Builder builder() {
        return new Builder();
    }

    public static ImmutableMap2 copyOfEntries(Iterable entryIterable) {
        // Collections set the initial pair capacity to their size; any other Iterable starts at 4
        // pairs and grows as needed.
        int initialCapacity = entryIterable instanceof Collection ? ((Collection) entryIterable).size() : 4;
        Builder builder = new Builder(initialCapacity);
        builder.putAll2(entryIterable);
        return builder.build();
    }

    public static ImmutableMap2 copyOf(Map map) {
        // An existing non-sorted, non-partial instance is returned as is; sorted or partial ones
        // are copied through their entry set.
        if (map instanceof ImmutableMap2 && !(map instanceof SortedMap)) {
            ImmutableMap2 immutable = (ImmutableMap2) map;
            if (!immutable.isPartial()) {
                return immutable;
            }
        }
        return copyOfEntries(map.entrySet());
    }

    public static ImmutableMap2 empty() {
        return RegularImmutableMap.EMPTY;
    }

    public static ImmutableMap2 of(Object key, Object value) {
        CollectPreconditions.checkEntryNotNull(key, value);
        return RegularImmutableMap.create(1, new Object[]{key, value});
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
        // This works only because a map built here holds no null values, so a null from get means
        // the key is absent.
        return get(key) != null;
    }

    @Override
    public boolean containsValue(Object value) {
        return values().contains(value);
    }

    @Override
    public boolean equals(Object object) {
        return Maps.equalsImpl(this, object);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object result = get(key);
        if (result != null) {
            return result;
        }
        return defaultValue;
    }

    @Override
    public abstract Object get(Object key);

    @Override
    public ImmutableSet entrySet() {
        ImmutableSet result = entrySetCache;
        // The view is created on the first call and the cached one is returned after that.
        return (result == null) ? entrySetCache = createEntrySet() : result;
    }

    @Override
    public int hashCode() {
        // The hash comes from the entry set alone, so two maps with equal entries hash alike.
        return SetHashes.hashOf(entrySet());
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public ImmutableSet keySet() {
        ImmutableSet result = keySetCache;
        return (result == null) ? keySetCache = createKeySet() : result;
    }

    @Override
    public ImmutableCollection values() {
        ImmutableCollection result = valuesCache;
        return (result == null) ? valuesCache = createValues() : result;
    }

    @Override
    public final Object put(Object object, Object k1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return Maps.toStringImpl(this);
    }

    abstract ImmutableSet createEntrySet();

    abstract ImmutableSet createKeySet();

    abstract ImmutableCollection createValues();

    abstract boolean isPartial();

    /**
     * Collects pairs through put2, putEntry and putAll2 and turns them into a map with build; size
     * counts pairs, while entries may be longer than 2 * size with unused slots at the end.
     */
    public static class Builder {

        Object[] entries;
        int size;
        /**
         * Set once build has passed entries to RegularImmutableMap.create, and cleared when
         * ensureCapacity moves the pairs to a new array.
         */
        boolean entriesShared;
        Comparator valueComparator;
        Builder.DuplicateKeyError deferredError;

        public Builder() {
            this(4);
        }

        Builder(int initialCapacity) {
            this.entries = new Object[initialCapacity * 2];
            this.size = 0;
            this.entriesShared = false;
        }

        private void ensureCapacity(int minCapacity) {
            // Capacity is counted in pairs and the array holds two slots per pair: the default 4
            // pairs give 8 slots, so the fifth put2 needs 10 slots and the array grows by
            // ImmutableCollection.Builder.expandedCapacity.
            int requiredArraySize = minCapacity * 2;
            if (requiredArraySize > entries.length) {
                entries = Arrays.copyOf(
                        entries, ImmutableCollection.Builder.expandedCapacity(entries.length, requiredArraySize));
                // The new array belongs to this builder alone, since no built map refers to it.
                entriesShared = false;
            }
        }

        public ImmutableMap2 build() {
            return buildOrThrow();
        }

        public ImmutableMap2 buildOrThrow() {
            return buildInternal(/* throwIfDuplicateKeys= */ true);
        }

        private ImmutableMap2 buildInternal(boolean throwIfDuplicateKeys) {
            // If deferredError is non-null, this Builder is in an error state.
            if (throwIfDuplicateKeys && deferredError != null) {
                // An error left by an earlier step is thrown before any new map is built.
                throw deferredError.toException();
            }

            int size = this.size;
            Object[] keyValuePairs;
            if (valueComparator == null) {
                // With no comparator the builder's own array is passed on without copying,
                // together with the pair count.
                keyValuePairs = entries;
            } else {
                // The array is copied at its exact length before sorting, so a map already built
                // from it keeps its order.
                if (entriesShared) {
                    entries = Arrays.copyOf(entries, 2 * size);
                }
                keyValuePairs = entries;
                if (!throwIfDuplicateKeys) {
                    keyValuePairs = dedupeKeys(entries, size);
                    if (keyValuePairs.length < entries.length) {
                        // A shorter array means duplicate keys were dropped, and each remaining
                        // pair takes two slots.
                        size = keyValuePairs.length >>> 1;
                    }
                }
                sortEntries(keyValuePairs, size, valueComparator);
            }
            // Marking the array as shared before create records that the map now refers to it.
            entriesShared = true;
            ImmutableMap2 result = RegularImmutableMap.create(size, keyValuePairs, this);
            // deferredError is checked again after create, which is handed this builder.
            if (throwIfDuplicateKeys && deferredError != null) {
                throw deferredError.toException();
            }
            return result;
        }

        private Object[] dedupeKeys(Object[] keyValuePairs, int pairs) {
            Set<Object> keys = new HashSet<>();
            BitSet indicesToDelete = new BitSet();
            // Scanning from the last pair back means the last value given for a key is kept; pairs
            // (a,1),(b,2),(a,3) mark index 0 and give (b,2),(a,3).
            for (int i = pairs - 1; i >= 0; i--) {
                Object key = Objects.requireNonNull(keyValuePairs[i * 2]);
                if (!keys.add(key)) {
                    indicesToDelete.set(i);
                }
            }
            if (indicesToDelete.isEmpty()) {
                // The same array is returned when nothing is dropped, which is how the caller
                // detects that the size is unchanged.
                return keyValuePairs;
            }
            int newSize = pairs - indicesToDelete.cardinality();
            Object[] newEntries = new Object[newSize * 2];
            // in steps over slots two at a time, and in >>> 1 is the pair index tested against the
            // marked pairs; surviving pairs keep their relative order.
            for (int in = 0, out = 0; in < 2 * pairs; in += 2) {
                if (indicesToDelete.get(in >>> 1)) {
                    continue;
                }
                newEntries[out++] = Objects.requireNonNull(keyValuePairs[in]);
                newEntries[out++] = Objects.requireNonNull(keyValuePairs[in + 1]);
            }
            return newEntries;
        }

        static void sortEntries(Object[] keyValuePairs, int size, Comparator valueComparator) {
            // Pairs are wrapped in entries so the sort moves each key together with its value, and
            // are then written back into the same array in the new order.
            Map.Entry[] entries = new Map.Entry[size];
            for (int i = 0; i < size; i++) {
                int offset = 2 * i;
                Object keyObject = Objects.requireNonNull(keyValuePairs[offset]);
                Object valueObject = Objects.requireNonNull(keyValuePairs[offset + 1]);
                entries[i] = new AbstractMap.SimpleImmutableEntry<Object, Object>(keyObject, valueObject);
            }
            // Only the first size entries are sorted, and the order comes from valueComparator
            // applied through Maps.keyFunction().
            Arrays.sort(entries, 0, size, Ordering.from(valueComparator).onResultOf(Maps.keyFunction()));
            for (int i = 0; i < size; i++) {
                int offset = 2 * i;
                keyValuePairs[offset] = entries[i].getKey();
                keyValuePairs[offset + 1] = entries[i].getValue();
            }
        }

        public Builder put2(Object key, Object value) {
            // Capacity is ensured before CollectPreconditions.checkEntryNotNull runs, and size
            // grows only once both slots are written.
            ensureCapacity(this.size + 1);
            CollectPreconditions.checkEntryNotNull(key, value);
            this.entries[2 * this.size] = key;
            this.entries[2 * this.size + 1] = value;
            this.size++;
            return this;
        }

        public Builder putEntry(Map.Entry entry) {
            return put2(entry.getKey(), entry.getValue());
        }

        public Builder putAll2(Iterable entries) {
            if (entries instanceof Collection) {
                // Collections reserve room for all their pairs first, so the loop does not grow
                // the array more than once.
                ensureCapacity(this.size + ((Collection) entries).size());
            }
            for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                putEntry(entry);
            }
            return this;
        }

        static final class DuplicateKeyError {

            private final Object key;
            private final Object firstValue;
            private final Object secondValue;

            DuplicateKeyError(Object key, Object firstValue, Object secondValue) {
                this.key = key;
                this.firstValue = firstValue;
                this.secondValue = secondValue;
            }

            /**
             * Builds a message that names the key with both values, for example "Multiple entries
             * with same key: k=1 and k=2".
             */
            IllegalArgumentException toException() {
                return new IllegalArgumentException(
                        "Multiple entries with same key: " + key + "=" + firstValue + " and " + key + "=" + secondValue);
            }
        }
    }

    private static final long serialVersionUID = 912559L;
}
