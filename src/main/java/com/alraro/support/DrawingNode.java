package com.alraro.support;

import androidx.compose.ui.node.DelegatableNode;

/** A modifier node that focus handling invalidates when focus is cleared below a layout node. */
public interface DrawingNode extends DelegatableNode {
}
