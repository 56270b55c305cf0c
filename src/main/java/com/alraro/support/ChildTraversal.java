/*
 * Walks the modifier-node tree below a layout node and calls FocusUtils.clearFocus on the
 * DrawingNode nodes it reaches whose kind set intersects a mask from ChatRoomIds.mask(1024). An
 * explicit stack takes the place of recursion. Subtrees whose aggregate child kinds miss the mask
 * are expanded without inspection, while a matching subtree is descended along its child chain.
 * Inside that subtree, matching ParentNode children are queued in a second list so each branch is
 * finished in turn.
 */
package com.alraro.support;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.Modifier;

public abstract class ChildTraversal {
    public static final void visitChildren(LayoutNode layoutNode) {
        // Kind bits a node must carry to be handled; the same mask filters both aggregate and own
        // kind sets below.
        int mask = ChatRoomIds.mask(1024);
        Modifier.ModifierNode nearestChild;

        // Reports a failed state for a detached node before any of its children are read.
        if (!layoutNode.getNodes().isAttached()) {
            Assert.failState("visitChildren called on an unattached node");
        }

        // Work stack created with room for 16 entries and a size of 0.
        NodeList stack = new NodeList(new Modifier.ModifierNode[16], 0);
        // Starts from the first child if one exists; otherwise pushes the children of the node
        // chain itself.
        nearestChild = layoutNode.getNodes().getChild();
        if (nearestChild == null) {
            ChatRoomHelper.pushChildren(stack, layoutNode.getNodes(), false);
        } else {
            stack.add(nearestChild);
        }

        // 用栈遍历子节点，命中 mask 的 DrawingNode 交给 FocusUtils 处理
        while (stack.size() != 0) {
            Modifier.ModifierNode pop = (Modifier.ModifierNode)
                    stack.removeAt(stack.size() - 1);
            // When no descendant carries the mask, this node is skipped and its children are
            // pushed for later.
            if ((pop.getAggregateChildKindSet() &
                    mask) == 0) {
                ChatRoomHelper.pushChildren(stack, pop, false);
            } else {
                nearestChild = pop;
                while (nearestChild != null) {
                    // Walks down the child chain until a node itself carries the mask.
                    if ((nearestChild.getKindSet() & mask) == 0) {
                        nearestChild = nearestChild.getChild();
                    } else {
                        NodeList nodeList = null;
                        while (nearestChild != null) {
                            // A DrawingNode ends its branch: after focus is cleared, the next
                            // pending node is taken from nodeList.
                            if (nearestChild instanceof DrawingNode) {
                                FocusUtils.clearFocus((DrawingNode) nearestChild);
                                nearestChild = ChatRoomHelper.popNode(nodeList);
                            } else if ((nearestChild.getKindSet() & mask) != 0
                                    && nearestChild instanceof ParentNode) {
                                Modifier.ModifierNode childHead =
                                        ((ParentNode) nearestChild).getChildHead();
                                Modifier.ModifierNode modifierNode = nearestChild;
                                int mainKindCount = 0;
                                while (childHead != null) {
                                    if ((childHead.getKindSet() & mask) != 0) {
                                        // Example: with matching children A and then C, A is first
                                        // held alone. When C arrives, A and C both go to nodeList
                                        // and the held slot is cleared, so traversal resumes from
                                        // the list.
                                        if (++mainKindCount == 1) {
                                            modifierNode = childHead;
                                        } else {
                                            if (nodeList == null) {
                                                nodeList = new NodeList(new Modifier.ModifierNode[16], 0);
                                            }
                                            if (modifierNode != null) {
                                                nodeList.add(modifierNode);
                                                modifierNode = null;
                                            }
                                            nodeList.add(childHead);
                                        }
                                    }
                                    childHead = childHead.getChild();
                                }
                                nearestChild = modifierNode;
                                // With exactly one matching child, the walk descends into it
                                // directly; with zero or several, it takes the next node from
                                // nodeList.
                                if (mainKindCount != 1) {
                                    nearestChild = ChatRoomHelper.popNode(nodeList);
                                }
                            } else {
                                nearestChild = ChatRoomHelper.popNode(nodeList);
                            }
                        }
                    }
                }
            }
        }
    }
}
