/*
 * Lazily filters a Kotlin Sequence, yielding only the elements whose predicate result equals
 * sendWhen, so the same class serves as both a keep filter and a drop filter. Each iterator() call
 * takes a fresh iterator from the source. hasNext and next share a one-element lookahead, and the
 * source advances only when a new element is needed.
 */
package com.alraro.support;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class FilteringSequence implements Sequence {
    private final Sequence sequence;
    private final Function1 predicate;
    private final boolean sendWhen;

    public FilteringSequence(Sequence sequence, boolean sendWhen, Function1 predicate) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        class FilteringIterator implements Iterator, KMappedMarker {
            private final Iterator sourceIterator;
            /**
             * State -1 means nothing has been computed yet, 1 means nextItem holds a match, and 0
             * means the source is exhausted.
             */
            private int state = -1;
            private Object nextItem;

            FilteringIterator() {
                this.sourceIterator = sequence.iterator();
            }

            private final void computeNext() {
                while (this.sourceIterator.hasNext()) {
                    Object next = this.sourceIterator.next();
                    // The predicate result is unboxed as a Boolean, so a predicate returning null
                    // or a non-Boolean value throws here.
                    if (((Boolean) predicate.invoke(next)).booleanValue() == sendWhen) {
                        nextItem = next;
                        this.state = 1;
                        return;
                    }
                }
                this.state = 0;
            }

            @Override
            public boolean hasNext() {
                if (this.state == -1) {
                    computeNext();
                }
                return this.state == 1;
            }

            @Override
            public Object next() {
                if (this.state == -1) {
                    computeNext();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                // Clearing nextItem drops the reference, and resetting state to -1 makes the next
                // call pull from the source again. For example, the source 1, 2, 3 with an
                // odd-number predicate and sendWhen true yields 1 and then 3.
                Object next = this.nextItem;
                this.nextItem = null;
                this.state = -1;
                return next;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new FilteringIterator();
    }
}
