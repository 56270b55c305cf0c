/*
 * Abstract atomic operations on an owner's head, tail and value slots and on a node's next and
 * thread links: swaps, compare-and-set and plain writes. Subclasses supply the mechanism; the
 * constructor tag is ignored.
 */
package com.alraro.support;

abstract class AtomicLinkedNodeAccess {

    AtomicLinkedNodeAccess(NodeAccessTag tag) {
    }

    abstract HeadNode exchangeHead(NodeOwner owner, HeadNode head);

    abstract TailNode exchangeTail(NodeOwner owner, TailNode tail);

    abstract boolean casHead(NodeOwner owner, HeadNode expected, HeadNode update);

    abstract boolean casValue(NodeOwner owner, Object expected, Object update);

    abstract boolean casLast(NodeOwner owner, TailNode expected, TailNode update);

    abstract void setNext(TailNode node, TailNode next);

    abstract void setThread(TailNode node, Thread thread);
}
