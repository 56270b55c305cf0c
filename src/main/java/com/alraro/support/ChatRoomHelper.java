package com.alraro.support;

import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.focus.FocusEventModifierNodeKt;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;
import androidx.compose.ui.focus.FocusPropertiesModifierNodeKt;

/** Reaches what owns a modifier node, for the node helpers (FocusUtils). */
public final class ChatRoomHelper {
    private ChatRoomHelper() {
    }

    /** The owner side of a node: its focus owner. */
    public static NodeFocusHost ownerOf(DrawingNode node) {
        return NodeFocusHost.INSTANCE;
    }

    /** The focus side of a node's owner. */
    public static final class NodeFocusHost {
        static final NodeFocusHost INSTANCE = new NodeFocusHost();

        private NodeFocusHost() {
        }

        public NodeFocusInvalidator getFocusOwner() {
            return NodeFocusInvalidator.INSTANCE;
        }
    }

    /** Has focus recomputed for a node: its focus events and focus properties. */
    public static final class NodeFocusInvalidator {
        static final NodeFocusInvalidator INSTANCE = new NodeFocusInvalidator();

        private NodeFocusInvalidator() {
        }

        public void invalidate(DrawingNode node) {
            if (node instanceof FocusEventModifierNode) {
                FocusEventModifierNodeKt.invalidateFocusEvent((FocusEventModifierNode) node);
            }
            if (node instanceof FocusPropertiesModifierNode) {
                FocusPropertiesModifierNodeKt.invalidateFocusProperties((FocusPropertiesModifierNode) node);
            }
        }
    }

    /** The layout node a modifier node is attached to (Compose's DelegatableNode.requireLayoutNode). */
    public static androidx.compose.ui.node.LayoutNode requireLayoutNode(androidx.compose.ui.node.DelegatableNode node) {
        return androidx.compose.ui.node.DelegatableNodeKt.requireLayoutNode(node);
    }
}
