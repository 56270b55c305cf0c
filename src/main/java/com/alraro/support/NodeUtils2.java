package com.alraro.support;

import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.draganddrop.DragAndDropNode;
import androidx.compose.ui.draganddrop.DragAndDropTarget;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction;
import androidx.compose.ui.node.TraversableNodeKt;
import kotlin.jvm.functions.Function1;

public abstract class NodeUtils2 {
   /**
    * Whether the packed position lies within the node's bounds in root coordinates.
    *
    * @param node the node to test
    * @param position the packed x/y position
    */
   public static final boolean hitTest(DragAndDropNode node, long position) {
      return containsPoint(node, position);
   }

   /**
    * Apply the semantics to the node.
    *
    * @param node the node
    * @param semantics the semantics
    */
   public static final void applyToNode(DragAndDropTarget node, DragAndDropEvent semantics) {
      applyNode(node, semantics);
   }

   /**
    * Calls the callback on the node and, if it asks to continue, on its descendants.
    *
    * @param node the root node
    * @param callNext callback whose result tells whether traversal continues
    */
   public static final void traverse(TraversableNode node, Function1 callNext) {
      traverseNode(node, callNext);
   }

   /**
    * A detached node or detached coordinates give false instead of an error. Edges count as
    * inside: with offset (10, 20) and size 100×50, x in [10, 110] and y in [20, 70] hit.
    */
   private static final boolean containsPoint(DragAndDropNode node, long position) {
      if (!node.getNode().isAttached()) {
         return false;
      }

      LayoutCoordinates bounds = ChatRoomHelper.requireLayoutNode(node).getCoordinates();
      if (!bounds.isAttached()) {
         return false;
      }

      // Offset and size are packed as two 32-bit halves: x in the high bits, y in the low bits.
      long offset = LayoutCoordinatesKt.positionInRoot(bounds);
      float left = Float.intBitsToFloat((int)(offset >> 32));
      float top = Float.intBitsToFloat((int)(offset & 4294967295L));
      // Size halves are integers converted to float, while offset and position halves are float
      // bits reinterpreted.
      float right = (float)((int)(GeometryCalls.intSize(bounds) >> 32)) + left;
      float bottom = (float)((int)(GeometryCalls.intSize(bounds) & 4294967295L)) + top;
      float x = Float.intBitsToFloat((int)(position >> 32));
      if (left <= x && x <= right) {
         float y = Float.intBitsToFloat((int)(position & 4294967295L));
         if (top <= y && y <= bottom) {
            return true;
         }
      }

      return false;
   }

   /**
    * apply always runs before update for the same semantics.
    */
   private static final void applyNode(DragAndDropTarget node, DragAndDropEvent semantics) {
      node.onEntered(semantics);
      node.onMoved(semantics);
   }

   /**
    * Descendants are visited only on ContinueTraversal; any other result skips the whole subtree.
    */
   private static final void traverseNode(TraversableNode node, Function1 callNext) {
      if (callNext.invoke(node) == TraverseDescendantsAction.ContinueTraversal) {
         TraversableNodeKt.traverseDescendants(node, callNext);
      }

   }
}
