/*
 * Contract pairing a test of whether an item is accepted with the handling of that item.
 */
package com.alraro.support;

public interface ItemHandler {
   boolean accepts(Item item);
   void handle(Item item);
}
