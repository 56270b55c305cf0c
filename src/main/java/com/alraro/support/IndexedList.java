package com.alraro.support;

/**
 * A list read by index, as ListOps.removeLast uses it.
 */
interface IndexedList {
    boolean isEmpty();

    int getSize();

    Object get(int index);

    Object removeAt(int index);
}
