/*
 * Immutable list over a plain object array in which only the first count slots belong to the list.
 * get and size read those slots, while copyIntoArray, internalArray and internalArrayStart give
 * callers the raw array and its zero start for bulk copying.
 */
package com.alraro.support;

final class ArrayBackedList extends ImmutableListBase {

   /**
    * Shared empty instance backed by a zero-length array.
    */
   static final ImmutableListBase EMPTY = new ArrayBackedList(new Object[0], 0);
   final transient Object[] elements;
   /**
    * May be less than elements.length; slots from count on are ignored.
    */
   private final transient int count;

   ArrayBackedList(Object[] elements, int count) {
      this.elements = elements;
      this.count = count;
   }

   @Override
   final int copyIntoArray(Object[] destination, int offset) {
      // Copies the first count elements from offset and returns the index after the last one.
      System.arraycopy(this.elements, 0, destination, offset, this.count);
      return offset + this.count;
   }

   @Override
   final int length() {
      return this.count;
   }

   @Override
   final int internalArrayStart() {
      return 0;
   }

   @Override
   public final Object get(int index) {
      // Checked against count, not the array length.
      IndexChecks.checkElementIndex(index, this.count, "index");
      Object element = this.elements[index];
      // Throws NullPointerException for a null slot instead of returning null.
      element.getClass();
      return element;
   }

   @Override
   final Object[] internalArray() {
      return this.elements;
   }

   @Override
   public final int size() {
      return this.count;
   }
}
