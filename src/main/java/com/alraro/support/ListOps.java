/*
 * Removes and returns the last element of an IndexedList, throwing NoSuchElementException when the
 * list is empty.
 */
package com.alraro.support;

import java.util.NoSuchElementException;

public abstract class ListOps {
   public static final Object removeLast(IndexedList list) {
      if (list.isEmpty()) {
         throw new NoSuchElementException("List is empty.");
      } else {
         int lastIndex = list.getSize() - 1;
         Object last = list.get(lastIndex);
         list.removeAt(lastIndex);
         return last;
      }
   }
}
