/*
 * Iterates two sources back to back: the positions the TrieNodeIterator delegate covers, then the
 * elements of insertedArray. The delegate moves only while the cursor is inside its range, so the
 * gap between this iterator's index and the delegate's index is the offset into insertedArray.
 */
package com.alraro.support;

public final class ArrayBackedIterator extends IndexedListIterator {
    private final TrieNodeIterator delegate;
    private final Object[] insertedArray;

    public ArrayBackedIterator(Object[] result, Object[] insertedArray, int i, int endIndex, int arrayIndexDiff) {
        super(i, endIndex);
        this.insertedArray = insertedArray;
        int endShift = TrieUtils.rootSize(endIndex);
        int rootIndex = MathUtils.coerceAtMost(i, endShift);
        this.delegate = new TrieNodeIterator(result, rootIndex, endShift, arrayIndexDiff);
    }

    public Object next() {
        checkHasNext();
        if (this.delegate.hasNext()) {
            setIndex(getIndex() + 1);
            return this.delegate.next();
        }
        Object[] objArr = this.insertedArray;
        int index = getIndex();
        setIndex(index + 1);
        // Example: with the delegate at 32 and this index at 34, this returns insertedArray[2] and
        // leaves the index at 35.
        return objArr[index - this.delegate.getIndex()];
    }

    public Object previous() {
        checkHasPrevious();
        if (getIndex() > this.delegate.getIndex()) {
            Object[] objArr = this.insertedArray;
            setIndex(getIndex() - 1);
            return objArr[getIndex() - this.delegate.getIndex()];
        }
        setIndex(getIndex() - 1);
        return this.delegate.previous();
    }
}
