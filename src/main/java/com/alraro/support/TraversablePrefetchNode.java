/*
 * Compose modifier node that carries a replaceable prefetch state and reports a fixed traverse
 * key. Node traversal can find it by that key.
 */
package com.alraro.support;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.TraversableNode;

final class TraversablePrefetchNode extends Modifier.Node implements TraversableNode {
    private final String traceName;
    private Prefetch prefetchState;

    public TraversablePrefetchNode(Prefetch prefetchState) {
        super();
        this.prefetchState = prefetchState;
        // The key is a constant string, so every instance of this node reports the same traverse
        // key.
        this.traceName = "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }

    public final Prefetch getPrefetchState() {
        return this.prefetchState;
    }

    @Override
    public String getTraverseKey() {
        return this.traceName;
    }

    /**
     * The state can be replaced in place, so one node can serve successive prefetch states.
     */
    public final void setPrefetchState(Prefetch prefetchState) {
        this.prefetchState = prefetchState;
    }
}
