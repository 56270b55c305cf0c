/*
 * Immutable, random-access list that rejects null elements at its static factories. It keeps them
 * in an array wrapped by RegularImmutableList, or returns the shared empty list when there are
 * none. Every mutating List method throws UnsupportedOperationException. subList returns SubList
 * views that read through the enclosing list with an index offset and report themselves as partial
 * views; copyOf copies those views into a fresh array instead of returning them. The nested
 * Builder fills a growable buffer and passes that buffer with its size to fromArrayRange.
 */
package com.alraro.support;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    private static final long serialVersionUID = -889275714L;
    /**
     * A single iterator over the empty list, shared by every empty list because it has no position
     * to move.
     */
    private static final UnmodifiableListIterator EMPTY_LIST_ITERATOR = new ListItr(RegularImmutableList.EMPTY, 0);

    ImmutableList() {
    }

    public static ImmutableList empty() {
        return RegularImmutableList.EMPTY;
    }

    public static ImmutableList of(Object e1) {
        return fromVarargs(e1);
    }

    public static ImmutableList of(Object e1, Object e2) {
        return fromVarargs(e1, e2);
    }

    public static ImmutableList of(Object e1, Object e2, Object e3) {
        return fromVarargs(e1, e2, e3);
    }

    public static ImmutableList of(Object e1, Object e2, Object e3, Object e4, Object e5) {
        return fromVarargs(e1, e2, e3, e4, e5);
    }

    /**
     * Arguments after the twelfth arrive in others. The check keeps others.length + 12 within int
     * before the combined array is sized. With three extra arguments the array has 15 slots and
     * others lands in slots 12 to 14.
     */
    public static ImmutableList of(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6, Object e7, Object e8, Object e9, Object e10, Object e11, Object e12, Object... others) {
        Checks.checkArgument(others.length <= Integer.MAX_VALUE - 12, "the total number of elements must fit in an int");
        Object[] all = new Object[others.length + 12];
        all[0] = e1;
        all[1] = e2;
        all[2] = e3;
        all[3] = e4;
        all[4] = e5;
        all[5] = e6;
        all[6] = e7;
        all[7] = e8;
        all[8] = e9;
        all[9] = e10;
        all[10] = e11;
        all[11] = e12;
        System.arraycopy(others, 0, all, 12, others.length);
        return fromVarargs(all);
    }

    /**
     * The iterable is copied to an array, checked for nulls, sorted in place and then wrapped, so
     * the result follows the comparator's order. Arrays.sort on objects is stable, so equal
     * elements keep their iteration order.
     */
    public static ImmutableList sortedCopyOf(Comparator comparator, Iterable iterable) {
        Checks.checkNotNull(comparator);
        Object[] array = Iterables.toArray(iterable);
        ObjectArrays.checkElementsNotNull(array);
        Arrays.sort(array, comparator);
        return fromArray(array);
    }

    static ImmutableList fromArray(Object[] elements) {
        return fromArrayRange(elements, elements.length);
    }

    /**
     * Only the first length slots of elements belong to the list, so a larger buffer such as the
     * Builder's can be passed along with its fill count. A length of 0 gives the shared empty list
     * rather than a new object.
     */
    static ImmutableList fromArrayRange(Object[] elements, int length) {
        return length == 0 ? empty() : new RegularImmutableList(elements, length);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A negative expected size is rejected before any builder is created.
     */
    public static Builder builderWithSize(int expectedSize) {
        Preconditions.checkNonnegative(expectedSize, "expectedSize");
        return new Builder(expectedSize);
    }

    /**
     * Every of overload ends here. A null anywhere fails the check, and this method passes the
     * checked array to fromArray without copying it, so callers hand in arrays that nothing else
     * holds.
     */
    private static ImmutableList fromVarargs(Object... elements) {
        return fromArray(ObjectArrays.checkElementsNotNull(elements));
    }

    /**
     * A plain collection is snapshotted through toArray. An immutable one reuses its asList form,
     * unless that form is a partial view such as a SubList, which is copied into its own array.
     */
    public static ImmutableList copyOf(Collection collection) {
        if (!(collection instanceof ImmutableCollection)) {
            return fromVarargs(collection.toArray());
        }
        ImmutableList list = ((ImmutableCollection) collection).asList();
        return list.isPartialView() ? fromArray(list.toArray()) : list;
    }

    /**
     * The clone keeps later writes to the caller's array from showing through the list.
     */
    public static ImmutableList copyOfArray(Object[] elements) {
        int length = elements.length;
        return length == 0 ? empty() : fromVarargs((Object[]) elements.clone());
    }

    /**
     * The position check runs before the empty test, so an empty list still rejects invalid
     * positions before handing out the shared iterator.
     */
    @Override // java.util.List
    public UnmodifiableListIterator listIterator(int index) {
        Checks.checkPositionIndex(index, size());
        return isEmpty() ? EMPTY_LIST_ITERATOR : new ListItr(this, index);
    }

    /**
     * A range covering the whole list returns this list, and an empty range returns the shared
     * empty list. Anything else becomes a view; for example, subList(1, 4) on five elements gives
     * offset 1 and length 3.
     */
    @Override // java.util.List
    public ImmutableList subList(int fromIndex, int toIndex) {
        Checks.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        return length == size() ? this : length == 0 ? empty() : subListUnchecked(fromIndex, toIndex);
    }

    ImmutableList subListUnchecked(int fromIndex, int toIndex) {
        return new SubList(fromIndex, toIndex - fromIndex);
    }

    @Override
    public final ImmutableList asList() {
        return this;
    }

    @Override // java.util.List
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes the elements from offset onward and returns the slot just after the last one written.
     * Three elements at offset 2 fill slots 2 to 4 and return 5, so dst must have that much room.
     */
    @Override
    int copyIntoArray(Object[] dst, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override // java.util.List, java.util.Collection
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.util.List, java.util.Collection
    public boolean equals(Object obj) {
        return ListHelpers.equalsImpl(this, obj);
    }

    /**
     * Follows the List hash formula: start at 1, then hash = 31 * hash + the element's hash for
     * each element, wrapping on int overflow. The double ~ leaves the value unchanged. A single
     * element whose hash is 7 gives 38. get(i) is not checked for null.
     */
    @Override // java.util.List, java.util.Collection
    public int hashCode() {
        int size = size();
        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = ~~((hash * 31) + get(i).hashCode());
        }
        return hash;
    }

    /**
     * A null argument returns -1 without searching. contains builds on this, so contains(null) is
     * false.
     */
    @Override // java.util.List
    public int indexOf(Object obj) {
        return obj == null ? -1 : ListHelpers.indexOfImpl(this, obj);
    }

    @Override // java.util.List, java.lang.Iterable
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override // java.util.List
    public int lastIndexOf(Object obj) {
        return obj == null ? -1 : ListHelpers.lastIndexOfImpl(this, obj);
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        return listIterator();
    }

    @Override // java.util.List
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public UnmodifiableListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * The default constructor starts with room for four elements. add and both addAll forms
     * delegate to the base builder and return this for chaining.
     */
    public static final class Builder extends ImmutableCollection.Builder {
        public Builder() {
            this(4);
        }

        @Override
        public Builder add(Object obj) {
            super.addElement(obj);
            return this;
        }

        public Builder addAll(Object... elements) {
            super.addElements(elements);
            return this;
        }

        public Builder addAll(Iterable iterable) {
            super.addAllElements(iterable);
            return this;
        }

        public ImmutableList build() {
            // Sets the base builder's forceCopy flag, then passes the builder's own contents array
            // and current size to fromArrayRange; no copy is made in this method.
            this.forceCopy = true;
            return ImmutableList.fromArrayRange(this.contents, this.size);
        }

        ImmutableList buildSorted(Comparator comparator) {
            this.forceCopy = true;
            // Only the first size slots are sorted, so spare capacity past the added elements
            // never reaches the comparator.
            Arrays.sort(this.contents, 0, this.size, comparator);
            return ImmutableList.fromArrayRange(this.contents, this.size);
        }

        Builder(int initialCapacity) {
            super(initialCapacity);
        }
    }

    /**
     * Adapts an ImmutableList to the index-based iterator base. The size is taken once at
     * construction, and each step reads the element through the list's get.
     */
    static class ListItr extends AbstractIndexedListIterator {
        private final ImmutableList list;

        ListItr(ImmutableList immutableList, int index) {
            super(immutableList.size(), index);
            this.list = immutableList;
        }

        @Override
        protected Object get(int index) {
            return this.list.get(index);
        }
    }

    /**
     * Inner view over a range of the enclosing list. offset and length are in the enclosing list's
     * indexes, and every read goes through ImmutableList.this.
     */
    class SubList extends ImmutableList {
        final transient int offset;
        final transient int length;

        SubList(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        /**
         * Indexes are checked against this view's length, then shifted by offset and applied to
         * the enclosing list. With offset 2, subList(1, 3) becomes subList(3, 5) on the enclosing
         * list.
         */
        @Override // java.util.List
        public ImmutableList subList(int fromIndex, int toIndex) {
            Checks.checkPositionIndexes(fromIndex, toIndex, this.length);
            ImmutableList parent = ImmutableList.this;
            int offset = this.offset;
            return parent.subList(fromIndex + offset, toIndex + offset);
        }

        @Override
        Object[] internalArray() {
            return ImmutableList.this.internalArray();
        }

        @Override // java.util.List
        public Object get(int index) {
            // The check uses the view's length, so index 3 on a view of length 3 is rejected even
            // when the enclosing list has an element at 3 plus offset.
            Checks.checkElementIndex(index, this.length);
            return ImmutableList.this.get(index + this.offset);
        }

        @Override
        int endOffset() {
            // Both offsets add the enclosing list's own start offset, which gives positions in the
            // array shared through internalArray.
            return ImmutableList.this.startOffset() + this.offset + this.length;
        }

        @Override
        int startOffset() {
            return ImmutableList.this.startOffset() + this.offset;
        }

        @Override // java.util.List, java.lang.Iterable
        public Iterator iterator() {
            return super.unmodifiableIterator();
        }

        @Override
        boolean isPartialView() {
            // Reporting a partial view makes copyOf copy this view instead of returning it.
            return true;
        }

        @Override // java.util.Collection
        public int size() {
            return this.length;
        }
    }
}
