/*
 * Presents a map's entries as an immutable set backed by a shared array. Size comes from count,
 * while iteration and copying go through the list view that createAsList builds, which reads array
 * and count through the static accessors. Membership is checked against the map rather than the
 * array.
 */
package com.alraro.support;

import java.util.Iterator;
import java.util.Map;

final class ImmutableEntrySet extends ImmutableSetBase {
   private final transient ImmutableMapBase map;
   private final transient Object[] array;
   private final transient int count;

   ImmutableEntrySet(ImmutableMapBase map, Object[] array, int start, int count) {
      this.map = map;
      this.array = array;
      this.count = count;
   }

   // Accessors for the list view created in createAsList()
   static int getCount(ImmutableEntrySet set) {
      return set.count;
   }

   static Object[] getArray(ImmutableEntrySet set) {
      return set.array;
   }

   @Override
   public final boolean contains(Object object) {
      boolean isEntry = object instanceof Map.Entry;
      boolean result;
      if (!isEntry) {
         result = false;
      } else {
         Map.Entry entry = (Map.Entry) object;
         Object key = entry.getKey();
         Object value = entry.getValue();
         result = false;
         // A null value never matches, so ("k", null) is absent; ("k", 1) is present only if
         // map.get("k") equals 1.
         if (value != null) {
            if (value.equals(this.map.get(key))) {
               result = true;
            }
         }
      }

      return result;
   }

   @Override
   final int copyIntoArray(Object[] destination, int offset) {
      return this.asList().copyIntoArray(destination, offset);
   }

   @Override
   final ImmutableListBase createAsList() {
      return new ImmutableEntryList(this);
   }

   @Override
   public final Iterator iterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public final int size() {
      return this.count;
   }
}
