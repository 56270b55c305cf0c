package com.alraro.support;

/** An entry of the list at NodeOwner.tail: a waiting thread and the next entry. */
final class TailNode {
    volatile Thread thread;
    volatile TailNode next;
}
