package com.alraro.support;

/** The object whose head, tail and value fields an AtomicLinkedNodeAccess updates atomically. */
class NodeOwner {
    volatile Object value;
    volatile HeadNode head;
    volatile TailNode tail;
}
