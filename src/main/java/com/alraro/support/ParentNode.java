package com.alraro.support;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;

/** A modifier node that delegates to child nodes (Compose's DelegatingNode). */
public abstract class ParentNode extends DelegatingNode {
    /** Adds node as a delegate of this one and returns it. */
    protected final <T extends DelegatableNode> T attachDelegate(T node) {
        return delegate(node);
    }

    /** The head of this node's delegate chain, or null when it has none. */
    public final Modifier.Node getFirstChild() {
        return getDelegate$ui();
    }

    /** Same as getFirstChild. */
    public final Modifier.Node getChildHead() {
        return getDelegate$ui();
    }

    /** Adds child (a node) as a delegate of this one. */
    protected final void addChild(PlayerStateHolder child) {
        delegate((DelegatableNode) child);
    }

    /** Removes child (a node) from this node's delegates. */
    protected final void removeChild(PlayerStateHolder child) {
        undelegate((DelegatableNode) child);
    }
}
