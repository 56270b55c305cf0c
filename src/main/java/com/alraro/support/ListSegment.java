package com.alraro.support;

/** A LinkedNode numbered by id: segments follow each other with ids increasing by one. */
abstract class ListSegment extends LinkedNode {
    final long id;

    ListSegment(long id) {
        this.id = id;
    }
}
