/*
 * Walks linked nodes toward the tail, stopping at the shared CLOSED marker that a closed node
 * holds as its next. findNextOrSelf returns the last node, closing an open tail first.
 * receiveAwait moves along segments until one has an id of at least absoluteIndex and is not
 * removed, building missing segments with factory, and wraps that segment or CLOSED in a
 * SegmentResult.
 */
package com.alraro.support;

public abstract class ChannelSupport {
   private static final Tag CLOSED = new Tag("CLOSED");

   public static final Tag getClosedMarker() {
      return CLOSED;
   }

   public static final LinkedNode findNextOrSelf(LinkedNode node) {
      while (true) {
         Object next = LinkedNode.nextOf(node);
         if (next == getClosedMarker()) {
            return node;
         }

         LinkedNode nextNode = (LinkedNode) next;
         if (nextNode == null) {
            // If markClosed fails, the same node's next is read again.
            if (node.markClosed()) {
               return node;
            }
         } else {
            node = nextNode;
         }
      }
   }

   public static final Object receiveAwait(ListSegment $this$receiveAwait, long absoluteIndex, kotlin.jvm.functions.Function2 factory) {
      ListSegment node = $this$receiveAwait;
      while (node.id < absoluteIndex || node.isRemoved()) {
         Object next = LinkedNode.nextOf(node);
         if (next == getClosedMarker()) {
            return SegmentResult.of(CLOSED);
         }
         ListSegment found = (ListSegment) (LinkedNode) next;
         if (found == null) {
            found = (ListSegment) factory.invoke(node.id + 1L, node);
            // If trySetNext fails, the new segment is dropped and the loop reads next from the
            // same node again.
            if (!node.trySetNext(found)) {
               continue;
            }
            // When a node is found removed after gaining its successor, remove is called on it
            // now.
            if (node.isRemoved()) {
               node.remove();
            }
         }
         node = found;
      }
      return SegmentResult.of(node);
   }
}
