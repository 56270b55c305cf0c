/*
 * A laid-out segment that answers size, metrics, extras and release by forwarding to a wrapped
 * Measurable, while keeping its own bounds, span, items, line and offset values fixed at
 * construction. getPackedSize combines the delegate's width and height into one long. splitAt
 * makes a moved copy: after checking the index range and the room left between the edge items and
 * the bounds, it shifts every item in place and builds a new Segment over the same list.
 */
package com.alraro.support;

import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Segment implements Placeable, Measurable {
    private final boolean anchored;
    private final long timeOffset;
    private final float scale;
    private final CoroutineScopeHolder2 style;
    private final LayoutConfig config;
    private final Item owner;
    private final int index;
    private final boolean visible;
    private final float offset;
    private final Measurable delegate;
    private final List items;
    private final int leftBound;
    private final int rightBound;
    private final int span;
    private final SegmentParams params;
    private final int lineIndex;
    private final int segmentOffset;
    private final boolean reversed;

    public Segment(Item owner, int index, boolean anchored, float scale, Measurable delegate, float offset, boolean reversed, CoroutineScopeHolder2 style, LayoutConfig config, long timeOffset,
                   List items, int leftBound, int rightBound, int span, boolean visible, SegmentParams params, int lineIndex, int segmentOffset, DefaultConstructorMarker marker) {
        // The marker argument is ignored; this only forwards to the private constructor.
        this(owner, index, anchored, scale, delegate, offset, reversed, style, config, timeOffset, items, leftBound, rightBound, span, visible, params, lineIndex, segmentOffset);
    }

    private Segment(Item owner, int index, boolean anchored, float scale, Measurable delegate, float offset, boolean reversed, CoroutineScopeHolder2 style, LayoutConfig config,
                    long timeOffset, List items, int leftBound, int rightBound, int span, boolean visible, SegmentParams params, int lineIndex, int segmentOffset) {
        this.owner = owner;
        this.index = index;
        this.anchored = anchored;
        this.scale = scale;
        this.delegate = delegate;
        this.offset = offset;
        this.reversed = reversed;
        this.style = style;
        this.config = config;
        this.timeOffset = timeOffset;
        this.items = items;
        this.leftBound = leftBound;
        this.rightBound = rightBound;
        this.span = span;
        this.visible = visible;
        this.params = params;
        this.lineIndex = lineIndex;
        this.segmentOffset = segmentOffset;
    }

    @Override
    public long getPackedSize() {
        int width = getWidth();
        // Width goes in the high 32 bits and height in the low 32; masking the height keeps a
        // negative value from filling the width bits with ones. For width 100 and height 40 the
        // long is 100 << 32 | 40.
        return PackedIntSize.of((((long) width) << 32) | (((long) getHeight()) & 4294967295L));
    }

    @Override
    public int getLineIndex() {
        return this.lineIndex;
    }

    @Override
    public SegmentParams getParams() {
        return this.params;
    }

    @Override
    public int getRightBound() {
        return this.rightBound;
    }

    @Override
    public int getSpan() {
        return this.span;
    }

    @Override
    public int getNegatedLeftBound() {
        // A left bound of 12 gives -12.
        return -getLeftBound();
    }

    @Override
    public int getLeftBound() {
        return this.leftBound;
    }

    @Override
    public int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public int getWidth() {
        return this.delegate.getWidth();
    }

    @Override
    public int getSegmentOffset() {
        return this.segmentOffset;
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public void release() {
        this.delegate.release();
    }

    @Override
    public Function1 getMetrics() {
        return this.delegate.getMetrics();
    }

    public final Segment splitAt(int splitPoint, boolean extendSpan) {
        // Reversed segments, segments with no items and segments without an owner never split.
        if (!this.reversed && !getItems().isEmpty() && this.owner != null) {
            int itemSize = this.owner.getSizeWithSpacing();
            // The moved index must stay from 0 up to, but not including, the owner's size with
            // spacing.
            int index = this.index - splitPoint;
            if (index >= 0 && index < itemSize) {
                Item first = (Item) ListAccessors.first(getItems());
                Item last = (Item) ListAccessors.last(getItems());
                // A fixed first or last item blocks the split.
                if (!first.isFixed() && !last.isFixed()) {
                    if (splitPoint < 0) {
                        // Backward split: the smaller gap between each edge item's end and its
                        // bound must exceed the distance moved. With first at 0 size 50 and left
                        // bound 10 (gap 40), and last at 100 size 50 and right bound 120 (gap 30),
                        // -20 passes but -30 returns null.
                        if (Math.min((first.getOffset() + first.getSizeWithSpacing()) - getLeftBound(), (last.getOffset() + last.getSizeWithSpacing()) - getRightBound()) <= (-splitPoint)) {
                            return null;
                        }
                    } else if (Math.min(getLeftBound() - first.getOffset(), getRightBound() - last.getOffset()) <= splitPoint) {
                        return null;
                    }
                    // Items are shifted in place and the copy reuses the same list, so the
                    // original segment sees the moved items too.
                    for (Object item : getItems()) {
                        ((Item) item).shift(splitPoint, extendSpan);
                    }
                    Item owner = this.owner;
                    int newIndex = this.index - splitPoint;
                    // The copy is anchored if this segment was or the split moved forward; its
                    // scale field carries splitPoint.
                    boolean z = this.anchored || splitPoint > 0;
                    return new Segment(owner, newIndex, z, (float) splitPoint, this.delegate, this.offset, this.reversed, this.style, this.config, this.timeOffset, getItems(), getLeftBound(), getRightBound(), getSpan(), isVisible(), getParams(), getLineIndex(), getSegmentOffset(), null);
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public Map getExtras() {
        return this.delegate.getExtras();
    }

    public final boolean isFirstSegment() {
        int index;
        if (this.owner != null) {
            index = this.owner.getIndex();
        } else {
            index = 0;
        }
        // Returns false only when both the owner's index (0 with no owner) and this segment's
        // index are 0.
        if (index == 0 && this.index == 0) {
            return false;
        }
        return true;
    }

    public final boolean isAnchored() {
        return this.anchored;
    }

    public final long getTimeOffset() {
        return this.timeOffset;
    }

    public final float getScale() {
        return this.scale;
    }

    public final CoroutineScopeHolder2 getStyle() {
        return this.style;
    }

    public final LayoutConfig getConfig() {
        return this.config;
    }

    public final Item getOwner() {
        return this.owner;
    }

    public final int getIndex() {
        return this.index;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public final float getOffset() {
        return this.offset;
    }
}
