package com.alraro.support;

import java.util.Arrays;

/**
 * A growable array used as a list and as a stack (Compose's MutableVector shape): content holds the
 * elements, and only the first getSize() slots are in use.
 */
public final class NodeList {
    public Object[] content;
    private int size;

    public NodeList(Object[] content, int size) {
        this.content = content;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int size() {
        return size;
    }

    public boolean add(Object element) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = element;
        return true;
    }

    public Object removeAt(int index) {
        Object removed = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        return removed;
    }

    /** Removes the first element equal to element; false when there is none. */
    public boolean remove(Object element) {
        for (int i = 0; i < size; i++) {
            if (element == null ? content[i] == null : element.equals(content[i])) {
                removeAt(i);
                return true;
            }
        }
        return false;
    }
}
