/*
 * Defines two-axis alignment plus separate horizontal and vertical alignments, with ready-made
 * instances reached through Companion. Each two-axis constant is an AlignmentImpl built from a
 * horizontal and a vertical bias of -1, 0 or 1. For example, TopEnd2 is (1, -1) and CenterStart2
 * is (-1, 0). The single-axis constants use the same three values. Every getter returns the same
 * static instance on each call.
 */
package com.alraro.support;

import androidx.compose.ui.unit.LayoutDirection;

public interface Alignment2 {
    /**
     * Gives callers static access such as Alignment2.Companion.getCenter() without creating a
     * Companion, whose constructor is private.
     */
    public static final Companion Companion = Alignment2.Companion.$$INSTANCE;

    long align(long size, long space, LayoutDirection layoutDirection);

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();
        /**
         * The first constructor argument is the horizontal bias and the second the vertical one,
         * as the pairs for the start, end, top and bottom constants show.
         */
        private static final Alignment2 BottomEnd2 = new AlignmentImpl(1.0f, 1.0f);
        private static final Alignment2 BottomStart2 = new AlignmentImpl(-1.0f, 1.0f);
        private static final Alignment2 Center2 = new AlignmentImpl(0.0f, 0.0f);
        private static final Alignment2 TopEnd2 = new AlignmentImpl(1.0f, -1.0f);
        private static final Alignment2 TopStart2 = new AlignmentImpl(-1.0f, -1.0f);
        private static final Alignment2 BottomCenter2 = new AlignmentImpl(0.0f, 1.0f);
        private static final Alignment2 CenterStart2 = new AlignmentImpl(-1.0f, 0.0f);
        private static final Alignment2 CenterEnd2 = new AlignmentImpl(1.0f, 0.0f);
        private static final Alignment2 TopCenter2 = new AlignmentImpl(0.0f, -1.0f);
        private static final Vertical Top = new AlignmentImpl.VerticalImpl(-1.0f);
        private static final Vertical CenterVertical2 = new AlignmentImpl.VerticalImpl(0.0f);
        private static final Vertical Bottom = new AlignmentImpl.VerticalImpl(1.0f);
        private static final Horizontal Start2 = new AlignmentImpl.HorizontalImpl(-1.0f);
        private static final Horizontal CenterHorizontal2 = new AlignmentImpl.HorizontalImpl(0.0f);
        private static final Horizontal End2 = new AlignmentImpl.HorizontalImpl(1.0f);

        private Companion() {
        }

        public final Alignment2 getBottomStart() {
            return BottomStart2;
        }

        public final Alignment2 getCenter() {
            return Center2;
        }

        public final Alignment2 getCenterEnd() {
            return CenterEnd2;
        }

        public final Horizontal getCenterHorizontal() {
            return CenterHorizontal2;
        }

        public final Alignment2 getCenterStart() {
            return CenterStart2;
        }

        public final Vertical getCenterVertical() {
            return CenterVertical2;
        }

        public final Horizontal getEnd() {
            return End2;
        }

        public final Horizontal getStart() {
            return Start2;
        }

        public final Vertical getTop() {
            return Top;
        }

        public final Alignment2 getTopCenter() {
            return TopCenter2;
        }

        public final Alignment2 getTopEnd() {
            return TopEnd2;
        }

        public final Alignment2 getTopStart() {
            return TopStart2;
        }

        public final Alignment2 getBottomEnd() {
            return BottomEnd2;
        }

        public final Alignment2 getBottomCenter() {
            return BottomCenter2;
        }
    }

    /**
     * Takes the layout direction because horizontal placement can depend on it.
     */
    public interface Horizontal {
        int align(int size, int space, LayoutDirection layoutDirection);
    }

    /**
     * Takes no layout direction because vertical placement does not depend on it.
     */
    public interface Vertical {
        int align(int size, int space);
    }
}
