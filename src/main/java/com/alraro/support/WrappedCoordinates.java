/*
 * Exposes layout coordinates for a lookahead placeable by delegating to its coordinator and
 * correcting positions for the gap between lookahead and actual placement. computeOffsetDelta
 * measures that gap at the root, and the root, window and parent conversions add it. Bounding
 * boxes, matrices and attachment checks go straight to the coordinator. calculatePosition is the
 * core conversion between coordinate spaces; it recurses through root wrappers when two placeables
 * share no lookahead ancestor.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedCoordinates implements Bounds {
    private final LookaheadPlaceable wrapped;

    public WrappedCoordinates(LookaheadPlaceable wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Computes the position of the root's coordinates in this lookahead space minus the root
     * coordinator's position in the coordinator's own space, both measured from the zero origin.
     */
    private final long computeOffsetDelta() {
        LookaheadPlaceable root = NodeUtils.findRoot(this.wrapped);
        Bounds rootCoordinates = root.getCoordinates();
        VectorMath.VectorMathCompanion vectorMathCompanion = VectorMath.Companion;
        long offset = localPositionOf(rootCoordinates, vectorMathCompanion.getZero());
        return VectorMath.minus(offset, getLayoutNode().localPositionOf(root.getCoordinator(), vectorMathCompanion.getZero()));
    }

    public final CoordinatorNode getLayoutNode() {
        return this.wrapped.getCoordinator();
    }

    @Override
    public long calculatePosition(Bounds bounds, long position, boolean includeOffset) {
        if (bounds instanceof WrappedCoordinates) {
            WrappedCoordinates nodeCoordinator = (WrappedCoordinates) bounds;
            LookaheadPlaceable source = nodeCoordinator.wrapped;
            // Marks the source coordinates as used before finding the nearest shared coordinator
            // and its lookahead placeable.
            source.getCoordinator().onCoordinatesUsed();
            LookaheadPlaceable commonAncestor = getLayoutNode().findCommonAncestor(source.getCoordinator()).getLookaheadPlaceable();
            if (commonAncestor != null) {
                // Rounds position to integers and measures both placeables in the shared ancestor.
                // For example, a source at (10, 5), this at (4, 1) and position (2.0, 1.0) give
                // (8, 5). That result is then packed as the float offset (8.0, 5.0), with x bits
                // high and y bits low.
                long delta = IntPosition.minus(IntPosition.plus(source.positionIn(commonAncestor, !includeOffset), IntPositionUtils.round(position)), this.wrapped.positionIn(commonAncestor, !includeOffset));
                float x = IntPosition.getX(delta);
                float y = IntPosition.getY(delta);
                long packed = (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 0xffffffffL);
                return VectorMath.constructorImpl(packed);
            }
            // With no shared lookahead ancestor, each side is placed in its own root plus that
            // root's position and the two are subtracted. The conversion is then repeated between
            // the coordinators wrapping the two roots; checkNotNull throws if either root has no
            // wrapper.
            LookaheadPlaceable sourceRoot = NodeUtils.findRoot(source);
            long sourceInRoot = IntPosition.plus(IntPosition.plus(source.positionIn(sourceRoot, !includeOffset), sourceRoot.getPosition()), IntPositionUtils.round(position));
            LookaheadPlaceable root = NodeUtils.findRoot(this.wrapped);
            long rootDelta = IntPosition.minus(sourceInRoot, IntPosition.plus(this.wrapped.positionIn(root, !includeOffset), root.getPosition()));
            float rootX = IntPosition.getX(rootDelta);
            float rootY = IntPosition.getY(rootDelta);
            long packedRoot = (((long) Float.floatToRawIntBits(rootX)) << 32) | (((long) Float.floatToRawIntBits(rootY)) & 0xffffffffL);
            long rootOffset = VectorMath.constructorImpl(packedRoot);
            CoordinatorNode wrappedBy = root.getCoordinator().getWrappedBy();
            Intrinsics.checkNotNull(wrappedBy);
            CoordinatorNode sourceWrappedBy = sourceRoot.getCoordinator().getWrappedBy();
            Intrinsics.checkNotNull(sourceWrappedBy);
            return wrappedBy.calculatePosition(sourceWrappedBy, rootOffset, includeOffset);
        }
        // For bounds of another kind, the position is converted into the root's lookahead
        // coordinates, and the root's position is subtracted to make it relative. The code then
        // adds where the bounds' origin lies in the root coordinator's parent coordinates, or in
        // its own coordinates when it has no parent.
        LookaheadPlaceable root = NodeUtils.findRoot(this.wrapped);
        long lookaheadPosition = calculatePosition(root.getLookaheadCoordinates(), position, includeOffset);
        long rootPosition = root.getPosition();
        float x = IntPosition.getX(rootPosition);
        float y = IntPosition.getY(rootPosition);
        long packed = (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 0xffffffffL);
        long relative = VectorMath.minus(lookaheadPosition, VectorMath.constructorImpl(packed));
        Bounds parent = root.getCoordinator().getParentLayoutCoordinates();
        if (parent == null) {
            parent = root.getCoordinator().getCoordinates();
        }
        return VectorMath.plus(relative, parent.calculatePosition(bounds, VectorMath.Companion.getZero(), includeOffset));
    }

    @Override
    public long fromParentPosition(long position) {
        return getLayoutNode().fromParentPosition(VectorMath.plus(position, computeOffsetDelta()));
    }

    @Override
    public FloatRect localBoundingBox(Bounds bounds, boolean clip) {
        return getLayoutNode().localBoundingBox(bounds, clip);
    }

    @Override
    public long localPositionOf(Bounds bounds, long position) {
        return calculatePosition(bounds, position, true);
    }

    @Override
    public long getSize() {
        // Packs integer width high and height low; masking the height keeps its sign bits out of
        // the width half, so 100 by 50 packs as (100L << 32) | 50.
        return SizeUtils.constructorImpl((((long) this.wrapped.getWidth()) << 32) | (((long) this.wrapped.getHeight()) & 0xffffffffL));
    }

    @Override
    public boolean isAttached() {
        return getLayoutNode().isAttached();
    }

    @Override
    public void transformMatrix(Bounds bounds, float[] matrix) {
        getLayoutNode().transformMatrix(bounds, matrix);
    }

    @Override
    public long localToRoot(long position) {
        return VectorMath.plus(getLayoutNode().localToRoot(position), computeOffsetDelta());
    }

    @Override
    public long rootToLocal(long position) {
        return getLayoutNode().rootToLocal(VectorMath.plus(position, computeOffsetDelta()));
    }

    @Override
    public long localToWindow(long position) {
        return VectorMath.plus(getLayoutNode().localToWindow(position), computeOffsetDelta());
    }

    @Override
    public long windowToLocal(long position) {
        return getLayoutNode().windowToLocal(VectorMath.plus(position, computeOffsetDelta()));
    }

    @Override
    public Bounds getParentCoordinates() {
        if (!isAttached()) {
            // Fails when detached, before any coordinator walk.
            FailureThrowers.failState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        // Walks to the coordinator wrapping the node's outer coordinator and returns that
        // coordinator's lookahead coordinates, or null when either is missing.
        CoordinatorNode wrappedBy = getLayoutNode().getNode().getOuterCoordinator().getWrappedBy();
        if (wrappedBy != null) {
            LookaheadPlaceable lookahead = wrappedBy.getLookaheadPlaceable();
            if (lookahead != null) {
                return lookahead.getCoordinates();
            }
        }
        return null;
    }

    @Override
    public void transformToWindow(float[] matrix) {
        getLayoutNode().transformToWindow(matrix);
    }
}
