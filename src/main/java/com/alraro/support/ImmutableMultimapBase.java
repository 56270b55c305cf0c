/*
 * Holds an immutable multimap as a map from each key to an ImmutableCollection of its values, plus
 * a total value count fixed at construction. Mutators throw UnsupportedOperationException, while
 * reads walk the backing map. The entry and value iterators flatten the per-key collections in map
 * order, and the EntriesView and ValuesView collections are built on those iterators and report
 * the stored size. The nested Builder gathers values per key, optionally sorts the keys, and
 * passes the result to DefaultImmutableMultimap.
 */
package com.alraro.support;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableMultimapBase extends MultimapBase implements Serializable {
   private static final long serialVersionUID = 0L;
   /**
    * Both fields are transient, so default Java serialization writes neither of them.
    */
   final transient ImmutableMap2 backingMap;
   /**
    * Total number of key-value pairs across all keys. size() returns it as given rather than
    * counting.
    */
   final transient int size;

   ImmutableMultimapBase(ImmutableMap2 backingMap, int size) {
      this.backingMap = backingMap;
      this.size = size;
   }

   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public boolean containsValue(Object value) {
      boolean result;
      // A null value returns false without consulting the superclass.
      if (value != null && super.containsValue(value)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * map() and keySet() here return backingMap and its key set directly, and these two hooks throw
    * AssertionError if they are called.
    */
   Map createMap() {
      throw new AssertionError("should never be called");
   }

   Set createKeySet() {
      throw new AssertionError("unreachable");
   }

   public ImmutableMap2 map() {
      return this.backingMap;
   }

   ImmutableCollection createEntries() {
      return new ImmutableMultimapBase.EntriesView(this);
   }

   ImmutableCollection createValues() {
      return new ImmutableMultimapBase.ValuesView(this);
   }

   public ImmutableCollection entries() {
      // Casts the superclass result, and the cast succeeds only when that result is an
      // ImmutableCollection.
      return (ImmutableCollection)super.entries();
   }

   UnmodifiableIterator entryIterator() {
      // Walks each key's collection in turn. innerIterator starts empty, so the first next() pulls
      // the first entry from outerIterator. For example, keys a→[1,2] and b→[3] yield (a,1),
      // (a,2), (b,3).
      return new UnmodifiableIterator() {
         Object currentKey = null;
         Iterator innerIterator;
         final Iterator outerIterator;

         {
            this.outerIterator = ImmutableMultimapBase.this.backingMap.entrySet().unmodifiableIterator();
            this.innerIterator = Iterators.emptyIterator();
         }

         public Map.Entry next() {
            // When the current key's values run out, moves to the next map entry and remembers its
            // key for the entries that follow.
            if (!this.innerIterator.hasNext()) {
               Map.Entry entry = (Map.Entry)this.outerIterator.next();
               this.currentKey = entry.getKey();
               this.innerIterator = ((ImmutableCollection)entry.getValue()).unmodifiableIterator();
            }

            Object key = this.currentKey;
            Objects.requireNonNull(key);
            return Maps.immutableEntry(key, this.innerIterator.next());
         }

         public boolean hasNext() {
            boolean hasMore;
            // Reports more elements while either the current key's values or further map entries
            // remain.
            if (!this.innerIterator.hasNext() && !this.outerIterator.hasNext()) {
               hasMore = false;
            } else {
               hasMore = true;
            }

            return hasMore;
         }
      };
   }

   public final boolean put(Object key, Object value) {
      throw new UnsupportedOperationException();
   }

   public ImmutableSet keySet() {
      return this.backingMap.keySet();
   }

   UnmodifiableIterator valueIterator() {
      return new UnmodifiableIterator() {
         Iterator innerIterator;
         Iterator outerIterator;

         {
            // Uses the same two-level walk as entryIterator, but over backingMap.values(), so it
            // yields bare values without keys.
            this.outerIterator = ImmutableMultimapBase.this.backingMap.values().unmodifiableIterator();
            this.innerIterator = Iterators.emptyIterator();
         }

         public boolean hasNext() {
            boolean hasMore;
            if (!this.innerIterator.hasNext() && !this.outerIterator.hasNext()) {
               hasMore = false;
            } else {
               hasMore = true;
            }

            return hasMore;
         }

         public Object next() {
            if (!this.innerIterator.hasNext()) {
               this.innerIterator = ((ImmutableCollection)this.outerIterator.next()).unmodifiableIterator();
            }

            return this.innerIterator.next();
         }
      };
   }

   public final boolean remove(Object key, Object value) {
      throw new UnsupportedOperationException();
   }

   public ImmutableCollection values() {
      return (ImmutableCollection)super.values();
   }

   public int size() {
      return this.size;
   }

   /**
    * Entry collection backed by the multimap, with membership deferred to containsEntry and size
    * taken from the stored total.
    */
   private static class EntriesView extends ImmutableCollection {
      private static final long serialVersionUID = 0L;
      final ImmutableMultimapBase multimap;

      EntriesView(ImmutableMultimapBase multimap) {
         this.multimap = multimap;
      }

      public boolean contains(Object candidate) {
         // Anything that is not a Map.Entry is never contained.
         boolean isEntry = candidate instanceof Map.Entry;
         boolean result = false;
         if (isEntry) {
            Map.Entry entry = (Map.Entry)candidate;
            if (this.multimap.containsEntry(entry.getKey(), entry.getValue())) {
               result = true;
            }
         }

         return result;
      }

      protected boolean isPartialView() {
         throw new AbstractMethodError();
      }

      public Iterator iterator() {
         return this.unmodifiableIterator();
      }

      public UnmodifiableIterator unmodifiableIterator() {
         return this.multimap.entryIterator();
      }

      public int size() {
         return this.multimap.size();
      }
   }

   public abstract static class Builder {
      /**
       * Initial capacity for each new key's value builder.
       */
      int expectedValuesPerKey;
      Map map;
      Comparator keyComparator;
      Comparator valueComparator;

      public Builder() {
         this.expectedValuesPerKey = 4;
      }

      /**
       * With no put call the map is still null, and the shared empty multimap is returned.
       * Otherwise a key comparator, if set, sorts the entries by key before fromEntries receives
       * them along with the value comparator.
       */
      public ImmutableMultimapBase build() {
         Map entryMap = this.map;
         if (entryMap == null) {
            return DefaultImmutableMultimap.empty();
         } else {
            Collection entries = entryMap.entrySet();
            Comparator keyOrder = this.keyComparator;
            if (keyOrder != null) {
               entries = Ordering.from(keyOrder).onKeys().sortedCopy(entries);
            }

            return DefaultImmutableMultimap.fromEntries(entries, this.valueComparator);
         }
      }

      /**
       * Creates the map on first use, which is how build can tell that a builder never received a
       * value.
       */
      Map map() {
         Map result = this.map;
         if (result == null) {
            result = Platform.newMap();
            this.map = result;
         }

         return result;
      }

      /**
       * Each key's values go into a list builder sized for expectedSize, and subclasses may
       * override this to use another collection.
       */
      ImmutableCollection.Builder newValueBuilder(int expectedSize) {
         return ImmutableList.builderWithSize(expectedSize);
      }

      /**
       * Checks key and value before touching the map. It then appends to the key's value builder,
       * creating one the first time the key appears. With the default list builder, repeated puts
       * under one key keep every value in call order. Returns this for chaining.
       */
      public ImmutableMultimapBase.Builder put(Object key, Object value) {
         Preconditions.checkEntryNotNull(key, value);
         ImmutableCollection.Builder existing = (ImmutableCollection.Builder)this.map().get(key);
         ImmutableCollection.Builder valueBuilder = existing;
         if (existing == null) {
            valueBuilder = this.newValueBuilder(this.expectedValuesPerKey);
            this.map().put(key, valueBuilder);
         }

         valueBuilder.add(value);
         return this;
      }
   }

   private static final class ValuesView extends ImmutableCollection {
      private static final long serialVersionUID = 0L;
      private final transient ImmutableMultimapBase multimap;

      ValuesView(ImmutableMultimapBase multimap) {
         this.multimap = multimap;
      }

      /**
       * Copies each key's values in backing-map order and threads the offset through. For example,
       * collections of sizes 2 and 3 starting at 0 move it to 2 and then 5, and 5 is returned.
       */
      int copyIntoArray(Object[] array, int offset) {
         Iterator iterator = this.multimap.backingMap.values().unmodifiableIterator();

         while(iterator.hasNext()) {
            offset = ((ImmutableCollection) iterator.next()).copyIntoArray(array, offset);
         }

         return offset;
      }

      /**
       * Membership uses the multimap's containsValue, so null is never contained.
       */
      public boolean contains(Object candidate) {
         return this.multimap.containsValue(candidate);
      }

      protected boolean isPartialView() {
         throw new AbstractMethodError();
      }

      public Iterator iterator() {
         return this.unmodifiableIterator();
      }

      public UnmodifiableIterator unmodifiableIterator() {
         return this.multimap.valueIterator();
      }

      public int size() {
         return this.multimap.size();
      }
   }
}
