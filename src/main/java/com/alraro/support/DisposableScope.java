/*
 * Holds a list of indexed children. When shown, it takes each child's source out of a shared
 * disposables set and shows that source. Hide and release do nothing.
 */
package com.alraro.support;

import java.util.Set;

public final class DisposableScope implements PlaybackCallbacks {
    private final Set disposables;
    private final NodeList children = new NodeList(new IndexedSource[16], 0);

    public DisposableScope(Set disposables) {
        this.disposables = disposables;
    }

    public final NodeList getChildren() {
        return children;
    }

    @Override
    public void onShow() {
        // The array and size are read once, so the loop covers exactly the children present when
        // onShow starts.
        NodeList children = this.children;
        Object[] snapshot = children.content;
        int size = children.getSize();
        for (int i = 0; i < size; i++) {
            PlaybackCallbacks source = ((IndexedSource) snapshot[i]).getSource();
            // Each source leaves the set before its own onShow runs.
            disposables.remove(source);
            source.onShow();
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onRelease() {
    }
}
