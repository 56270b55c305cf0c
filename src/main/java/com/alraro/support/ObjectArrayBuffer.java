/*
 * Abstract BufferBase subclass holding a four-slot object array, a size and a flag.
 */
package com.alraro.support;

abstract class ObjectArrayBuffer extends BufferBase {
    boolean flag = false;
    Object[] elements = new Object[4];
    int size = 0;

    ObjectArrayBuffer(int i) {

    }
}
