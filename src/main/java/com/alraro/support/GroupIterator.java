/*
 * Iterates over the children list of one GroupSourceInfo and converts each child into a group
 * view. Anchor entries become TableGroupView over the shared GroupTable. Nested source infos
 * become SourceInfoGroupView, with a GroupPath built from the parent path and the child's index. A
 * null children list yields no elements. The table size is read once, in the constructor, and
 * passed to every table view; removal throws.
 */
package com.alraro.support;

import java.util.ArrayList;
import java.util.Iterator;

final class GroupIterator implements Iterator, ReadOnlyMarker {

    private final GroupTable root;
    private final int depth;
    private final GroupSourceInfo group;
    private final UtilityBase parentPath;
    private final int size;
    private int index;

    public GroupIterator(GroupTable root, int depth, GroupSourceInfo group, UtilityBase parentPath) {
        this.root = root;
        this.depth = depth;
        this.group = group;
        this.parentPath = parentPath;
        this.size = root.getSize();
    }

    @Override
    public boolean hasNext() {
        ArrayList children = this.group.getChildren();
        return children != null && this.index < children.size();
    }

    @Override
    public GroupView next() {
        Object obj;
        ArrayList children = this.group.getChildren();
        if (children != null) {
            int i = this.index;
            // The index advances before conversion, so the path below uses index - 1, the position
            // of the child just returned.
            this.index = i + 1;
            obj = children.get(i);
        } else {
            obj = null;
        }
        if (obj instanceof AnchorRef) {
            return new TableGroupView(this.root, ((AnchorRef) obj).getAnchor(), this.size);
        }
        if (obj instanceof GroupSourceInfo) {
            return new SourceInfoGroupView(this.root, this.depth, (GroupSourceInfo) obj, new GroupPath(this.parentPath, this.index - 1));
        }
        // Any other child, including the null that next() gets when children is null, reports an
        // error and throws GroupStructureException instead of NoSuchElementException.
        ComposerKt.reportError("Unexpected group information structure");
        throw new GroupStructureException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
