package com.alraro.support;

import androidx.compose.ui.Modifier;

public abstract class TimeRangeUtils {
    public static final Modifier createFlowOperator(Modifier other, StateFactory defaultFactory, Callback2 shift, Callback2 drag, Callback2 fling) {
        return other.then(new FlowOperatorNode(defaultFactory, shift, drag, fling));
    }

    public static final Bounds2 intersectRange(Bounds2 bounds, Bounds source, Bounds other) {
        // If source or other is invalid the result is empty. Otherwise only the offset is remapped
        // and the size is kept.
        return (!source.isValid() || !other.isValid()) ? Bounds2.Companion.getEmpty() : RectUtils.rectFromOffsetAndSize(other.mapOffset(BoundsHelper.findRoot(source), bounds.getOffset()), bounds.getSize());
    }
}
