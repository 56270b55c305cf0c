/*
 * Climbs from a node's layout node through its parents, detouring through anchors, and returns the
 * coordinates of the node where the climb stops.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class NodeUtils {

    public static final NodeCoordinates findRoot(NodeCoordinates root) {
        LayoutNode layoutNode = root.getLayoutNode();
        while (true) {
            LayoutNode parentNode = layoutNode.getParent();
            // The climb ends at the first node whose parent is null or has no anchor.
            if ((parentNode != null ? parentNode.getAnchor() : null) == null) {
                break;
            }
            LayoutNode parent = layoutNode.getParent();
            LayoutNode anchor = parent != null ? parent.getAnchor() : null;
            Intrinsics.checkNotNull(anchor);
            // An attached anchor means stepping to the parent itself; otherwise the walk jumps to
            // the parent's anchor. checkNotNull throws if a step yields null.
            if (anchor.isAttached()) {
                layoutNode = layoutNode.getParent();
                Intrinsics.checkNotNull(layoutNode);
            } else {
                LayoutNode next = layoutNode.getParent();
                Intrinsics.checkNotNull(next);
                layoutNode = next.getAnchor();
                Intrinsics.checkNotNull(layoutNode);
            }
        }
        NodeCoordinates coordinates = layoutNode.getCoordinator().getCoordinates();
        Intrinsics.checkNotNull(coordinates);
        return coordinates;
    }

}
