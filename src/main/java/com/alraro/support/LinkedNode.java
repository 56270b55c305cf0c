package com.alraro.support;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A node of a lock-free singly linked list. Its next link is null at the tail, another node, or
 * ChannelSupport's closed marker once the list is closed at this node.
 */
abstract class LinkedNode {
    private final AtomicReference<Object> next = new AtomicReference<>();

    static Object nextOf(LinkedNode node) {
        return node.next.get();
    }

    /** Links node after this tail; false when another node or the closed marker got there first. */
    boolean trySetNext(LinkedNode node) {
        return next.compareAndSet(null, node);
    }

    /** Closes the list at this tail; false when a successor was linked first. */
    boolean markClosed() {
        return next.compareAndSet(null, ChannelSupport.getClosedMarker());
    }

    abstract boolean isRemoved();

    abstract void remove();
}
