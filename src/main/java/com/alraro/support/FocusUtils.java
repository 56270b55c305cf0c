/*
 * Looks up the owner of the node and has that owner's focus owner invalidate the node.
 */
package com.alraro.support;

public abstract class FocusUtils {
    public static final void clearFocus(DrawingNode node) {
        ChatRoomHelper.ownerOf(node).getFocusOwner().invalidate(node);
    }
}
