/*
 * Base for iterators whose subclasses produce elements lazily in computeNext, returning
 * endOfData() to signal the end. hasNext computes at most one element ahead and caches it in
 * nextValue. next hands that element out and resets the state, so the following hasNext computes
 * again. Removal is unsupported through the unmodifiable parent.
 */
package com.alraro.support;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableIterator;
import java.util.NoSuchElementException;

public abstract class AbstractIterator extends UnmodifiableIterator {
    private State state = State.NOT_READY;
    private Object nextValue;

    private enum State {
        READY, NOT_READY, DONE, FAILED,
    }

    protected AbstractIterator() {
    }

    protected abstract Object computeNext();

    protected final Object endOfData() {
        this.state = State.DONE;
        return null;
    }

    public final boolean hasNext() {
        Preconditions.checkState(this.state != State.FAILED);
        // Ordinals follow the enum order: 0 is READY (a value is cached) and 2 is DONE. NOT_READY
        // falls to the default and computes; FAILED was already rejected by the check above.
        switch (this.state.ordinal()) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                return this.tryToComputeNext();
        }
    }

    private boolean tryToComputeNext() {
        // FAILED is set before computeNext runs, so if it throws, the iterator stays FAILED and
        // every later hasNext fails its state check instead of retrying.
        this.state = State.FAILED;
        this.nextValue = this.computeNext();
        if (this.state != State.DONE) {
            this.state = State.READY;
            return true;
        } else {
            return false;
        }
    }

    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            this.state = State.NOT_READY;
            Object result = UncheckedCasts.uncheckedCast(this.nextValue);
            this.nextValue = null;
            return result;
        }
    }
}
