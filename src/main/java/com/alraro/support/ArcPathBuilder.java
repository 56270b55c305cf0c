/*
 * Builds one outline two ways at once: as line and arc segments that applyToPath replays into an
 * android Path, and as drawers that paint each piece through an ArcPainter. lineTo and addArc each
 * append a segment, move the end point in lastX/lastY and set the heading in currentAngle. Before
 * each new drawer, sweepToAngle may insert a zero-size corner arc at the last point so the heading
 * turns smoothly. createDrawer turns the heading to endAngle and freezes the drawer list into one
 * composite drawer. moveTo and reset clear both lists, so each shape starts from an empty state.
 */
package com.alraro.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ArcPathBuilder {
    /**
     * segments feed applyToPath and drawers feed createDrawer; the drawers list also gets corner
     * arcs that have no matching segment.
     */
    private final List<PathSegment> segments = new ArrayList<>();
    private final List<SegmentDrawer> drawers = new ArrayList<>();
    private boolean closed = false;
    /**
     * Heading in degrees after the last drawer was added; moveTo sets it to 270.
     */
    public float currentAngle;
    public float currentX;
    public float currentY;
    /**
     * Heading that createDrawer turns to before it freezes the drawers; reset stores it wrapped by
     * % 360.
     */
    public float endAngle;
    /**
     * lastX and lastY hold the end point of the newest segment; the next LineDrawer starts there
     * and corner arcs are centred there.
     */
    public float lastX;
    public float lastY;

    /**
     * Starts at the origin with heading 270 and empty lists, the same state as moveTo(0, 0).
     */
    public ArcPathBuilder() {
        moveTo(0.0f, 0.0f);
    }

    abstract static class SegmentDrawer {
        static final Matrix IDENTITY = new Matrix();
        /**
         * Scratch matrix owned by each drawer, so a drawer can combine transforms without changing
         * the caller's matrix.
         */
        final Matrix matrix = new Matrix();

        public abstract void drawSegment(Matrix matrix, ArcPainter arcPainter, int i, Canvas canvas);

        /**
         * Draws with no transform of its own by passing the shared identity matrix as the base.
         */
        public final void draw(ArcPainter painter, int color, Canvas canvas) {
            drawSegment(IDENTITY, painter, color, canvas);
        }
    }

    static class ArcDrawer extends SegmentDrawer {

        private final ArcSegment segment;

        public ArcDrawer(ArcSegment segment) {
            super();
            this.segment = segment;
        }

        @Override
        public void drawSegment(Matrix matrix, ArcPainter painter, int color, Canvas canvas) {
            float start = this.segment.getStartAngle();
            float sweep = this.segment.getSweepAngle();
            // A new RectF is built on every call from the segment's current bounds, so later
            // changes to the segment show on the next draw.
            painter.drawArc(canvas, matrix, new RectF(this.segment.getLeft(), this.segment.getTop(), this.segment.getRight(), this.segment.getBottom()), color, start, sweep);
        }
    }

    public static class ArcSegment extends PathSegment {
        /**
         * One static rect shared by every ArcSegment; each applyTo overwrites it before use, so no
         * rect is allocated per call.
         */
        private static final RectF tempRect = new RectF();

        public float right;

        public float top;

        public float left;

        public float startAngle;

        public float sweepAngle;

        public float bottom;

        /**
         * Only the bounds are set here; start and sweep stay 0 until addArc or sweepToAngle sets
         * them.
         */
        public ArcSegment(float left, float top, float right, float bottom) {
            setLeft(left);
            setTop(top);
            setRight(right);
            setBottom(bottom);
        }

        private float getLeft() {
            return this.left;
        }

        private float getTop() {
            return this.top;
        }

        private float getRight() {
            return this.right;
        }

        private float getBottom() {
            return this.bottom;
        }

        private float getStartAngle() {
            return this.startAngle;
        }

        private float getSweepAngle() {
            return this.sweepAngle;
        }

        private void setLeft(float left) {
            this.left = left;
        }

        private void setTop(float top) {
            this.top = top;
        }

        private void setRight(float right) {
            this.right = right;
        }

        private void setBottom(float bottom) {
            this.bottom = bottom;
        }

        private void setStartAngle(float value) {
            this.startAngle = value;
        }

        private void setSweepAngle(float value) {
            this.sweepAngle = value;
        }

        @Override
        public void applyTo(Matrix matrix, Path path) {
            Matrix inverse = this.matrix;
            matrix.invert(inverse);
            path.transform(inverse);
            tempRect.set(getLeft(), getTop(), getRight(), getBottom());
            path.arcTo(tempRect, getStartAngle(), getSweepAngle(), false);
            path.transform(matrix);
        }
    }

    public static class LineSegment extends PathSegment {

        private float x;

        private float y;

        @Override
        public void applyTo(Matrix matrix, Path path) {
            Matrix inverse = this.matrix;
            matrix.invert(inverse);
            path.transform(inverse);
            // Appended in plain coordinates, between the inverse and forward transforms, for the
            // same reason as in ArcSegment.applyTo.
            path.lineTo(this.x, this.y);
            path.transform(matrix);
        }
    }

    /**
     * Paints a line as a zero-height rect of the segment's length, rotated to its direction and
     * moved to its start point.
     */
    static class LineDrawer extends SegmentDrawer {

        private final LineSegment segment;

        private final float fromX;

        private final float fromY;

        public LineDrawer(LineSegment segment, float fromX, float fromY) {
            super();
            this.segment = segment;
            this.fromX = fromX;
            this.fromY = fromY;
        }

        @Override
        public void drawSegment(Matrix matrix, ArcPainter painter, int color, Canvas canvas) {
            // Example: a line from (0, 0) to (3, 4) gives a rect 5 wide, rotated by about 53.13
            // degrees.
            float deltaY = this.segment.y - this.fromY;
            float deltaX = this.segment.x - this.fromX;
            RectF bounds = new RectF(0.0f, 0.0f, (float) Math.hypot(deltaY, deltaX), 0.0f);
            // Copies the base matrix first. The two pre-concats then apply to points in reverse
            // order: the rect is rotated, then moved to the start point, then mapped by the base
            // matrix.
            this.matrix.set(matrix);
            this.matrix.preTranslate(this.fromX, this.fromY);
            this.matrix.preRotate(getAngle());
            painter.drawLine(canvas, this.matrix, bounds, color);
        }

        float getAngle() {
            // atan uses only the slope, so the result lies strictly between -90 and 90 degrees.
            return (float) Math.toDegrees(Math.atan((this.segment.y - this.fromY) / (this.segment.x - this.fromX)));
        }
    }

    public abstract static class PathSegment {
        protected final Matrix matrix = new Matrix();

        public abstract void applyTo(Matrix matrix, Path path);
    }

    public void lineTo(float x, float y) {
        // A line never turns, so its drawer gets the same start and end heading.
        LineSegment segment = new LineSegment();
        segment.x = x;
        segment.y = y;
        this.segments.add(segment);
        LineDrawer drawer = new LineDrawer(segment, getLastX(), getLastY());
        // The line direction plus 270 gives the heading. Example: a rightward line has angle 0,
        // heading 270, which equals the heading after moveTo, so no corner arc is added.
        addDrawer(drawer, drawer.getAngle() + 270.0f, drawer.getAngle() + 270.0f);
        setLastX(x);
        setLastY(y);
    }

    public void addArc(float oval_left_x, float oval_right_x, float oval_left_y, float oval_right_y, float start_angle, float sweep_angle) {
        // Arguments map to the bounds in the order left=oval_left_x, top=oval_right_x,
        // right=oval_left_y, bottom=oval_right_y. The end-point formulas below use the same order.
        ArcSegment arcSegment = new ArcSegment(oval_left_x, oval_right_x, oval_left_y, oval_right_y);
        arcSegment.setStartAngle(start_angle);
        arcSegment.setSweepAngle(sweep_angle);
        this.segments.add(arcSegment);
        ArcDrawer arcDrawer = new ArcDrawer(arcSegment);
        // Despite its name, start holds the arc's end angle, start_angle + sweep_angle.
        float start = start_angle + sweep_angle;
        boolean clockwise = sweep_angle < 0.0f;
        // A negative sweep flips both headings by 180 and wraps them with % 360. Example:
        // start_angle 90 and sweep -45 give headings 270 and 225.
        addDrawer(arcDrawer, clockwise ? (180.0f + start_angle) % 360.0f : start_angle, clockwise ? (180.0f + start) % 360.0f : start);
        // End point on the oval at angle start: the centre plus the half-size times cos or sin.
        // Example: addArc(0, 0, 100, 100, 0, 90) sets lastX = 50 + 50*cos 90° = 50 and lastY = 50
        // + 50*sin 90° = 100.
        setLastX((oval_left_y + oval_left_x) * 0.5f + (((oval_left_y - oval_left_x) / 2.0f) * ((float) Math.cos(Math.toRadians(start)))));
        setLastY((oval_right_y + oval_right_x) * 0.5f + (((oval_right_y - oval_right_x) / 2.0f) * ((float) Math.sin(Math.toRadians(start)))));
    }

    public void moveTo(float start_x, float start_y) {
        // Uses heading 270 and sweep 0, so endAngle is also 270.
        reset(start_x, start_y, 270.0f, 0.0f);
    }

    public void reset(float start_x, float start_y, float start_angle, float sweep_angle) {
        setCurrentX(start_x);
        setCurrentY(start_y);
        setLastX(start_x);
        setLastY(start_y);
        setCurrentAngle(start_angle);
        // Example: start_angle 180 and sweep_angle 270 give endAngle 450 % 360 = 90.
        setEndAngle((start_angle + sweep_angle) % 360.0f);
        this.segments.clear();
        this.drawers.clear();
        this.closed = false;
    }

    private void addDrawer(SegmentDrawer drawer, float start_angle, float end_angle) {
        // The corner arc is added before the new drawer, so it is painted first, at the joint.
        sweepToAngle(start_angle);
        this.drawers.add(drawer);
        setCurrentAngle(end_angle);
    }

    // Adds a connecting arc at the last point when the turn to the new angle is at most 180 degrees.
    private void sweepToAngle(float angle) {
        if (getCurrentAngle() != angle) {
            // Turns the change in heading into a clockwise sweep. Example: from 270 to 0 gives (0
            // - 270 + 360) % 360 = 90, so a corner arc is added; from 0 to 270 gives 270, so
            // nothing is added and currentAngle is left as it was.
            float sweep = (angle - getCurrentAngle() + 360.0f) % 360.0f;
            if (!(sweep > 180.0f)) {
                // A zero-size oval at the last point. It goes only into drawers, never into
                // segments, so applyToPath leaves corners out.
                ArcSegment arcSegment = new ArcSegment(getLastX(), getLastY(), getLastX(), getLastY());
                arcSegment.setStartAngle(getCurrentAngle());
                arcSegment.setSweepAngle(sweep);
                this.drawers.add(new ArcDrawer(arcSegment));
                setCurrentAngle(angle);
            }
        }
    }

    public void applyToPath(Matrix matrix, Path path) {
        // Replays segments in the order they were added; each one applies the matrix itself.
        int size = this.segments.size();
        for (int i = 0; i < size; i++) {
            this.segments.get(i).applyTo(matrix, path);
        }
    }

    boolean isClosed() {
        return this.closed;
    }

    SegmentDrawer createDrawer(Matrix preMatrix) {
        // Changes this builder: may add a final corner arc and updates currentAngle. Calling it
        // again with an unchanged endAngle adds nothing more.
        sweepToAngle(getEndAngle());
        final Matrix matrix = new Matrix(preMatrix);
        // The matrix and list are copied, so drawers added later do not reach the returned drawer.
        // The drawers inside are shared, not copied.
        final List<SegmentDrawer> drawersCopy = new ArrayList<>(this.drawers);
        return new SegmentDrawer() {
            @Override
            public void drawSegment(Matrix offset, ArcPainter painter, int color, Canvas canvas) {
                for (SegmentDrawer drawer : drawersCopy) {
                    drawer.drawSegment(matrix, painter, color, canvas);
                }
            }
        };
    }

    float getCurrentX() {
        return this.currentX;
    }

    float getCurrentY() {
        return this.currentY;
    }

    float getLastX() {
        return this.lastX;
    }

    float getLastY() {
        return this.lastY;
    }

    private float getCurrentAngle() {
        return this.currentAngle;
    }

    private float getEndAngle() {
        return this.endAngle;
    }

    private void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    private void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    private void setLastX(float lastX) {
        this.lastX = lastX;
    }

    private void setLastY(float lastY) {
        this.lastY = lastY;
    }

    private void setCurrentX(float currentX) {
        this.currentX = currentX;
    }

    private void setCurrentY(float currentY) {
        this.currentY = currentY;
    }
}
