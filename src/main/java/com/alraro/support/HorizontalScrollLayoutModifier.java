/*
 * Scrolls measured text sideways by an offset that ScrollerPosition derives from the cursor's
 * bounds. measure lets the child grow past the slot when its widest intrinsic size would not fit,
 * and it reports a width clamped to the slot. The placement block then computes the cursor bounds
 * from the latest text layout, updates the shared ScrollerPosition and shifts the child left by
 * its offset.
 */
package com.alraro.support;

import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.input.TransformedText;
import kotlin.jvm.functions.Function0;

final class HorizontalScrollLayoutModifier implements LayoutModifier {
    private final ScrollerPosition scrollerPosition;
    /**
     * Cursor position, passed with transformedText to CursorHelper.computeBounds on each
     * placement.
     */
    private final int cursorOffset;
    private final TransformedText transformedText;
    /**
     * Invoked on every placement pass. It may return null before a text layout exists, and then
     * computeBounds receives a null layout result.
     */
    private final Function0 textLayoutResultProvider;

    public HorizontalScrollLayoutModifier(ScrollerPosition scrollerPosition, int i, TransformedText transformedText, Function0 voidAction) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = i;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = voidAction;
    }

    private static final Unit placeCursor(HorizontalScrollLayoutModifier horizontalScrollLayoutModifier, final MeasureScope measureScope, Placeable placeable, int i, Placeable.PlacementScope placementScope) {
        int i2 = horizontalScrollLayoutModifier.cursorOffset;
        TransformedText transformedText = horizontalScrollLayoutModifier.transformedText;
        TextLayoutResultWrapper textLayoutResultWrapper = (TextLayoutResultWrapper) horizontalScrollLayoutModifier.textLayoutResultProvider.invoke();
        OffsetBounds cursorBounds = CursorHelper.computeBounds(placementScope, i2, transformedText, textLayoutResultWrapper != null ? textLayoutResultWrapper.layoutResult() : null, measureScope.getLayoutDirection() == LayoutDirection.Rtl, placeable.getWidth());
        // Updates the shared scroll offset from the cursor bounds, the visible width i and the
        // full child width; measure passes the clamped width as i.
        horizontalScrollLayoutModifier.scrollerPosition.update(SegmentParams.Horizontal, cursorBounds, i, placeable.getWidth());
        // Placing the child at the negated offset scrolls its content left. For example, a 500 px
        // child in a 300 px slot with offset 120 is placed at x = -120, which shows pixels 120 to
        // 420.
        Placeable.PlacementScope.place$default(placementScope, placeable, Math.round(-horizontalScrollLayoutModifier.scrollerPosition.getOffset()), 0, 0.0f, 4, null);
        return Unit.INSTANCE;
    }

    @Override
    public MeasureResult measure(final MeasureScope measureScope, Measurable measurable, long j) {
        long j2;
        // Text that fits keeps the incoming constraints, so the child stays within the slot's
        // width.
        if (measurable.maxIntrinsicWidth(Constraints.getMaxHeight(j)) < Constraints.getMaxWidth(j)) {
            j2 = j;
        } else {
            // Otherwise only maxWidth becomes Integer.MAX_VALUE, since default mask 13 keeps the
            // other three bounds. The child is then measured at its full text width.
            j2 = Constraints.copy$default(j, 0, Integer.MAX_VALUE, 0, 0, 13, null);
        }
        final Placeable placeable = measurable.measure(j2);
        // The reported width stays within the incoming maximum even when the child is wider; the
        // surplus is the range the scroll offset moves through.
        final int min = Math.min(placeable.getWidth(), Constraints.getMaxWidth(j));
        final HorizontalScrollLayoutModifier horizontalScrollLayoutModifier = this;
        return MeasureScope.layout$default(measureScope, min, placeable.getHeight(), null, given0 -> {
            return placeCursor(horizontalScrollLayoutModifier, measureScope, placeable, min, (Placeable.PlacementScope) given0);
        }, 4, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalScrollLayoutModifier)) {
            return false;
        }
        HorizontalScrollLayoutModifier horizontalScrollLayoutModifier = (HorizontalScrollLayoutModifier) obj;
        if (!Intrinsics.areEqual((Object) this.scrollerPosition, (Object) horizontalScrollLayoutModifier.scrollerPosition)) {
            return false;
        }
        if (this.cursorOffset != horizontalScrollLayoutModifier.cursorOffset) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.transformedText, (Object) horizontalScrollLayoutModifier.transformedText)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.textLayoutResultProvider, (Object) horizontalScrollLayoutModifier.textLayoutResultProvider)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination of the same four fields that equals compares.
        return (((((this.scrollerPosition.hashCode() * 31) + Integer.hashCode(this.cursorOffset)) * 31) + this.transformedText.hashCode()) * 31) + this.textLayoutResultProvider.hashCode();
    }

    @Override
    public String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')';
    }
}
