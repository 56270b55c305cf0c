/*
 * Adapts a PagerScrollState to the ScrollSemanticState interface by reading the pager and its
 * layout info. The item count comes through sizeState, and getVisibleRange puts it on the axis
 * that matches the orientation. getViewportSize unpacks one half of a packed long. scrollToItem
 * delegates to the pager's default page scroll and maps its result for the coroutine caller.
 */
package com.alraro.support;

import kotlin.Unit;

public abstract class PagerLayoutInfoFactory {

    public static final ScrollSemanticState createLayoutInfo(PagerScrollState pager, boolean reverseLayout) {
        return new ScrollSemanticState() {
            private final LazyValue sizeState = Lazies.create(() -> computeSize(pager));
            private final int getSize() {
                return ((Number) sizeState.getValue()).intValue();
            }

            private final int computeSize(PagerScrollState pager) {
                return pager.getLayoutInfo().getItemCount();
            }

            @Override
            public float getItemFraction() {
                return PagerOffsets.maxScrollOffset(pager.getFirstVisibleIndex(), pager.getFirstVisibleOffset());
            }

            @Override
            public float getScrollFraction() {
                return PagerOffsets.scrollOffset(pager.getFirstVisibleIndex(), pager.getFirstVisibleOffset(), pager.getTotalCount());
            }

            @Override
            public GridInfo getVisibleRange() {
                // The orientation decides whether the items are laid out as rows or as columns.
                return pager.getLayoutInfo().getOrientation() == SegmentParams.Vertical ? new GridInfo(this.getSize(), 1) : new GridInfo(1, this.getSize());
            }

            @Override
            public int getViewportSize() {
                // 视口尺寸打包在一个long中：竖向取低32位，横向取高32位
                return (int)(pager.getLayoutInfo().getOrientation() == SegmentParams.Vertical ? pager.getLayoutInfo().getPackedViewportSize() & 0xffffffffL : pager.getLayoutInfo().getPackedViewportSize() >> 32);
            }

            @Override
            public int getTotalSize() {
                // Only the two content paddings are summed. Item sizes are not part of this total.
                return pager.getLayoutInfo().getBeforeContentPadding() + pager.getLayoutInfo().getAfterContentPadding();
            }

            @Override
            public Object scrollToItem(int index, CoroutineContinuation continuation) {
                Object result = PagerScrollState.scrollToPageDefault(pager, index, 0, continuation, 2, (Object)null);
                // A suspended call returns the coroutine suspended marker unchanged, so the caller
                // suspends. Otherwise the scroll has finished and Unit is returned.
                return result == CoroutineMarkers.getSuspendedMarker() ? result : Unit.INSTANCE;
            }
        };
    }

}
