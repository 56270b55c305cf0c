/*
 * Walks a slot editor's group tree to count node positions, and attaches source traces to errors.
 * advanceTo closes groups until a target index lies within the current parent, and it tells the
 * applier to move up out of each node group it leaves. countAtPosition then walks forward to an
 * anchor. It enters groups that contain the anchor and adds up the nodes in the groups it skips.
 * buildError attaches a trace made from the editor's frames plus a TraceContext's frames.
 * wrapSource can extend those frames with the current parent group's frames.
 */
package com.alraro.support;

import java.util.List;
import androidx.compose.runtime.PreconditionsKt;

public abstract class TextLayoutKt {
   public static final Throwable wrapThrowable(Throwable error, TraceContext errorHelp, SlotEditor sourceHolder, GroupAnchor anchor) {
      return buildError(error, errorHelp, sourceHolder, anchor);
   }

   public static final int countInRange(SlotEditor holder, GroupAnchor range, NodeApplier callback) {
      return countAtPosition(holder, range, callback);
   }

   public static final void skipTo(SlotEditor holder, NodeApplier callback, int stopAt) {
      advanceTo(holder, callback, stopAt);
   }

   public static final TraceContext withTrace(TraceContext errorHelp, SlotEditor holder) {
      return wrapSource(errorHelp, holder);
   }

   private static final Throwable buildError(Throwable error, final TraceContext errorHelp, final SlotEditor sourceHolder, final GroupAnchor anchor) {
      // Without a trace context the error comes back unchanged; otherwise the trace is wrapped in
      // a lambda handed to attachTrace, so building it is deferred.
      return errorHelp == null ? error : TraceErrors.attachTrace(error, () -> buildTrace(anchor, sourceHolder, errorHelp));
   }

   private static final SourceTrace buildTrace(GroupAnchor range, SlotEditor sourceHolder, TraceContext errorHelp) {
      // A null anchor leaves the editor at its current position.
      if (range != null) {
         sourceHolder.seek(range);
      }

      List ancestors = TraceFrames.currentFrames(sourceHolder, null, 0, null, 7, null);
      TraceFrame last = (TraceFrame)ListAccessors.lastOrNull(ancestors);
      Integer index = last != null ? last.getGroupOffset() : null;
      List helpStack = errorHelp.traceFrames(index);
      // When both stacks have frames, the context's first frame is copied with the last editor
      // frame's group offset, so the two stacks join at the same group.
      if (index != null && !helpStack.isEmpty()) {
         TraceFrame first = (TraceFrame)ListAccessors.first(helpStack);
         List rest = ListAccessors.drop(helpStack, 1);
         TraceFrame adjusted = TraceFrame.copy(first, 0, null, index, 3, null);
         helpStack = ListAccessors.plus(ListAccessors.listOf(adjusted), rest);
      }

      // Editor frames come first, followed by the context's frames.
      return new SourceTrace(ListAccessors.plus(ancestors, helpStack));
   }

   private static final int countTrailing(SlotEditor holder) {
      int end = holder.getCurrentGroup();

      int i;
      // Climb to the nearest enclosing group that is a node, or to -1 when there is none; the scan
      // below starts just after it.
      for(i = holder.getParent(); i >= 0 && !holder.isNode(i); i = holder.parentOf(i)) {
      }

      int count = 0;
      i = i + 1;

      while (i < end) {
         // A group holding end is entered one slot at a time, and if it is itself a node the count
         // restarts at zero.
         if (holder.indexInGroup(end, i)) {
            if (holder.isNode(i)) {
               count = 0;
            }
            i++;
            continue;
         }
         // A node group adds one and any other group adds its nodeCount; i then jumps past the
         // whole group by its size.
         count += holder.isNode(i) ? 1 : holder.nodeCount(i);
         i += holder.groupSize(i);
      }

      return count;
   }

   private static final int countAtPosition(SlotEditor holder, GroupAnchor range, NodeApplier callback) {
      int endIncl = holder.anchorIndex(range);
      // The editor must start before the anchor; being at or past it fails the check.
      if (holder.getCurrentGroup() >= endIncl) {
         PreconditionsKt.throwIllegalStateException("Check failed");
      }

      // The editor first closes groups until endIncl lies within the current parent, and then it
      // counts the nodes already passed inside the enclosing node.
      advanceTo(holder, callback, endIncl);
      int count = countTrailing(holder);

      while (holder.getCurrentGroup() < endIncl) {
         if (holder.indexInCurrentGroup(endIncl)) {
            if (holder.isCurrentNode()) {
               // Entering a node that contains the target moves the applier down into it and
               // restarts the count.
               callback.moveDown(holder.nodeAt(holder.getCurrentGroup()));
               count = 0;
            }
            holder.startGroup();
            continue;
         }
         count += holder.skipGroup();
      }

      // The loop must land exactly on the anchor; skipping past it fails the check.
      if (holder.getCurrentGroup() != endIncl) {
         PreconditionsKt.throwIllegalStateException("Check failed");
      }

      return count;
   }

   private static final void advanceTo(SlotEditor holder, NodeApplier callback, int stopAt) {
      // Each pass finishes the current parent group. When that parent is a node, the applier moves
      // up, which keeps it in step with the editor.
      while(!holder.indexInParent(stopAt)) {
         holder.skipToGroupEnd();
         if (holder.isNode(holder.getParent())) {
            callback.moveUp();
         }

         holder.endGroup();
      }

   }

   private static final TraceContext wrapSource(final TraceContext errorHelp, final SlotEditor holder) {
      return new TraceContext() {
         @Override
         public List traceFrames(Integer index) {
            List parentHelp = errorHelp.traceFrames(null);
            int offset = holder.getParent();
            // With no open parent (offset below zero), only the outer context's frames are
            // returned; otherwise the parent group's frames are put in front of them.
            if (offset < 0) {
               return parentHelp;
            } else {
               SlotEditor source = holder;
               int end = source.parentOf(offset);
               return ListAccessors.plus(TraceFrames.groupFrames(source, index, offset, end), parentHelp);
            }
         }
      };
   }
}
