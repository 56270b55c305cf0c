/*
 * Builds a closed outline into an android.graphics.Path from a ShapeAppearanceModel and a bounding
 * rectangle. Index 0 to 3 picks the top-right, bottom-right, bottom-left and top-left corner, then
 * the right, bottom, left and top edge that follows it clockwise. A first pass draws each corner
 * in local coordinates and computes matrices that place it and the edge after it; a second pass
 * appends corner then edge for each index. Edges that must be clipped or that overlap a neighbour
 * go to a separate path, merged by union at the end. Scratch fields are shared, so one instance
 * must not run two builds at once.
 */
package com.alraro.support;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class ShapePathBuilder {

    /**
     * The holder class is loaded on the first getInstance call, so the shared instance is created
     * lazily, and class initialization runs only once even with concurrent callers.
     */
    static private abstract class InstanceHolder {
        static final ShapePathBuilder instance = new ShapePathBuilder();
    }

    public static ShapePathBuilder getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Receives each corner and edge segment while it is appended to the path.
     */
    public interface PathCallback {

    void onCorner(ArcPathBuilder cornerPath, Matrix transform, int angle);

    void onEdge(ArcPathBuilder edgePath, Matrix transform, int angle);
  }

    /**
     * Bundles one build's inputs; cornerSize holds the interpolation value given to buildPath,
     * which every corner and edge treatment receives.
     */
    static final class BuildParams {
        BuildParams(ShapeAppearanceModel shapeAppearance, float cornerSize, RectF bounds, PathCallback callback, Path path) {
            this.callback = callback;
            this.shapeAppearance = shapeAppearance;
            this.cornerSize = cornerSize;
            this.bounds = bounds;
            this.path = path;
        }

        public final PathCallback callback;
        public final ShapeAppearanceModel shapeAppearance;
        public final float cornerSize;
        public final RectF bounds;
        public final Path path;
    }

    /**
     * segments[i] holds corner i's path in local coordinates, segmentMatrices[i] moves it to
     * corner i of the bounds, and cornerMatrices[i] places the edge that follows it.
     */
    private final ArcPathBuilder[] segments = new ArcPathBuilder[4];
    private final Matrix[] segmentMatrices = new Matrix[4];
    private final Matrix[] cornerMatrices = new Matrix[4];
    private final PointF tempPoint = new PointF();
    private final Path edgePath = new Path();
    private final Path rectPath = new Path();
    private final ArcPathBuilder cornerSegment = new ArcPathBuilder();
    private final float[] mappedPoint = new float[2];
    private final float[] mappedNextPoint = new float[2];
    private final Path tempPath = new Path();
    private final Path intersectPath = new Path();
    /**
     * When true, edges that overlap a neighbouring corner or force intersection go to edgePath
     * instead of the main path.
     */
    private boolean clipEnabled = true;

    public ShapePathBuilder() {
        for (int i = 0; i < 4; ++i) {
            this.segments[i] = new ArcPathBuilder();
            this.segmentMatrices[i] = new Matrix();
            this.cornerMatrices[i] = new Matrix();
        }
    }

    /**
     * Rotation for index i is (i + 1) % 4 * 90, so 0 gives 90, 1 gives 180, 2 gives 270 and 3
     * gives 0 degrees.
     */
    private float degreesFromRotationIndex(int angle) {
        return (angle + 1) % 4 * 90;
    }
    
    private EdgeTreatment getEdgeTreatment(int angle, ShapeAppearanceModel shapeAppearance) {
        switch (angle) {
            case 1:
                return shapeAppearance.getBottomRightCorner();
          case 2:
                return shapeAppearance.getBottomLeftCorner();
          case 3:
                return shapeAppearance.getTopLeftCorner();
          default:
                return shapeAppearance.getTopRightCorner();
        }
    }

    private CornerTreatment getCornerTreatment(int angle, ShapeAppearanceModel shapeAppearance) {
        switch (angle) {
          case 1:
                return shapeAppearance.getBottomRightCornerSize();
          case 2:
                return shapeAppearance.getBottomLeftCornerSize();
          case 3:
                return shapeAppearance.getTopLeftCornerSize();
      default:
                return shapeAppearance.getTopRightCornerSize();
    }
    }
      
    private CornerShape getCornerShape(int angle, ShapeAppearanceModel shapeAppearance) {
            switch (angle) {
              case 1:
                return shapeAppearance.getBottomEdge();
              case 2:
                return shapeAppearance.getLeftEdge();
              case 3:
                return shapeAppearance.getTopEdge();
              default:
                return shapeAppearance.getRightEdge();
            }
          }

  /**
   * Measures the distance, in bounds coordinates, from corner i's end point to the centre along
   * the edge that follows: x for indexes 1 and 3, whose edges are horizontal, and y otherwise.
   * Example: bounds 0 to 100 wide and an end point at x 90 give 40.
   */
  private float getCenterDistance(RectF bounds, int angle) {
    mappedPoint[0] = segments[angle].lastX;
    mappedPoint[1] = segments[angle].lastY;

    segmentMatrices[angle].mapPoints(mappedPoint);

    if (angle == 1 || angle == 3) {
      return Math.abs(bounds.centerX() - mappedPoint[0]);
    } else {
      return Math.abs(bounds.centerY() - mappedPoint[1]);
    }
  }
  
  public void buildPath(
      ShapeAppearanceModel shapeAppearance,
      float interpolation,
      RectF bounds,
      Path path) {
    buildPathWithCallback(shapeAppearance, interpolation, bounds, /* callback= */ null, path);
  }
          
          /**
           * Build the outline of a shape, setting up the transformations and adding corners and edges.
           *
           * @param shapeAppearance   Model describing the corners and edges of the shape.
           * @param interpolation     Value passed on to the corner and edge treatments.
           * @param bounds            Rectangle in which the shape is built.
           * @param callback          Optional callback notified of every corner and edge segment.
           * @param path              Path that receives the outline.
           */
          public void buildPathWithCallback(
              ShapeAppearanceModel shapeAppearance,
              float interpolation,
              RectF bounds,
              PathCallback callback,
              Path path) {
            // Ensure the output and temporary paths start empty.
            path.rewind();
            edgePath.rewind();
            rectPath.rewind();
            // rectPath holds the bounds rectangle, which is used when clipping edge segments.
            rectPath.addRect(bounds, Path.Direction.CW);

            BuildParams params = new BuildParams(shapeAppearance, interpolation, bounds, callback, path);

            // All matrices are set before any segment is added, because the edge after corner i
            // reads the start of corner i + 1, which for i = 3 is corner 0.
            for (int i = 0; i < 4; ++i) {
              setEdgeMatrix(params, i);
              setCornerMatrix(i);
            }

            for (int i = 0; i < 4; ++i) {
              addEdge(params, i);
              addCorner(params, i);
            }

            path.close();
            edgePath.close();

            // Merge the segments that were kept apart because they had to be clipped.
            if (!edgePath.isEmpty()) {
              path.op(edgePath, Path.Op.UNION);
            }
          }
 
          private void setCornerPoint(int angle, RectF bounds, PointF point) {
            switch (angle) {
              case 1:
                point.set(bounds.right, bounds.bottom);
                break;
              case 2:
                point.set(bounds.left, bounds.bottom);
                break;
              case 3:
                point.set(bounds.left, bounds.top);
                break;
              default:
                point.set(bounds.right, bounds.top);
                break;
            }
          }
   
  /**
   * Lets the corner object write its path into segments[angle] with a 90-degree sweep, then
   * rotates about the origin first and translates to the bounds corner second, since preRotate
   * applies before the translation.
   */
  private void setEdgeMatrix(BuildParams params, int angle) {
    CornerTreatment cornerTreatment = getCornerTreatment(angle, params.shapeAppearance);
    EdgeTreatment edgeTreatment = getEdgeTreatment(angle, params.shapeAppearance);

    edgeTreatment.getCornerPath(
        segments[angle], 90f, params.cornerSize, params.bounds, cornerTreatment);

    float rotation = degreesFromRotationIndex(angle);

    segmentMatrices[angle].reset();
    setCornerPoint(angle, params.bounds, tempPoint);

    segmentMatrices[angle].setTranslate(tempPoint.x, tempPoint.y);
    segmentMatrices[angle].preRotate(rotation);
  }

  /**
   * Must follow setEdgeMatrix for the same index: it maps that corner's last point into bounds
   * coordinates and puts the edge's origin there, with the same rotation.
   */
  private void setCornerMatrix(int angle) {
    mappedPoint[0] = segments[angle].getLastX();
    mappedPoint[1] = segments[angle].getLastY();

    segmentMatrices[angle].mapPoints(mappedPoint);

    float rotation = degreesFromRotationIndex(angle);

    cornerMatrices[angle].reset();
    cornerMatrices[angle].setTranslate(mappedPoint[0], mappedPoint[1]);
    cornerMatrices[angle].preRotate(rotation);
  }
          
          /**
           * Appends the edge between corner angle and the next corner. Its length is the distance
           * from the end of corner angle to the start of corner angle + 1, less 0.001 and never
           * below 0; for example, end (100, 10) and start (100, 90) give 79.999.
           */
          private void addCorner(BuildParams params, int angle) {
            int nextAngle = (angle + 1) % 4;

            mappedPoint[0] = segments[angle].getLastX();
            mappedPoint[1] = segments[angle].getLastY();

            segmentMatrices[angle].mapPoints(mappedPoint);

            mappedNextPoint[0] = segments[nextAngle].getCurrentX();
            mappedNextPoint[1] = segments[nextAngle].getCurrentY();
            segmentMatrices[nextAngle].mapPoints(mappedNextPoint);

            float intersectX = mappedPoint[0];
            float intersectY = mappedPoint[1];

            float cornerInsetByWidth =
                Math.max(
                    (float) Math.hypot(intersectX - mappedNextPoint[0], intersectY - mappedNextPoint[1])
                        - 0.001f,
                    0);

            float centerDistance = getCenterDistance(params.bounds, angle);

            // The edge starts at its local origin, which cornerMatrices[angle] places at the end
            // of the corner.
            cornerSegment.moveTo(0, 0);

            CornerShape shape = getCornerShape(angle, params.shapeAppearance);

            shape.getEdgePath(
                cornerInsetByWidth, centerDistance, params.cornerSize, cornerSegment);
            tempPath.reset();

            cornerSegment.applyToPath(cornerMatrices[angle], tempPath);

            // When the segment is forced to intersect or overlaps a neighbouring one, cut it
            // against the bounds and keep it apart until the outline is complete.
            if (clipEnabled
                && (shape.forceIntersection() || hasIntersection(tempPath, angle) || hasIntersection(tempPath, nextAngle))) {
              tempPath.op(tempPath, rectPath, Path.Op.DIFFERENCE);

              mappedPoint[0] = cornerSegment.getCurrentX();
              mappedPoint[1] = cornerSegment.getCurrentY();
              cornerMatrices[angle].mapPoints(mappedPoint);

              // The edge begins a new subpath in edgePath at its mapped current point, so no line
              // joins it to the main outline.
              edgePath.moveTo(mappedPoint[0], mappedPoint[1]);
              cornerSegment.applyToPath(cornerMatrices[angle], edgePath);
            } else {
              cornerSegment.applyToPath(cornerMatrices[angle], params.path);
            }

            if (params.callback != null) {
              params.callback.onEdge(cornerSegment, cornerMatrices[angle], angle);
            }
          }
          
  /**
   * Draws segment index into intersectPath and intersects path with it; op replaces path with the
   * overlap, so the caller's tempPath holds only that overlap afterwards. An overlap is reported
   * when the bounds of the result are not empty.
   */
  private boolean hasIntersection(Path path, int index) {
    intersectPath.reset();
    segments[index].applyToPath(segmentMatrices[index], intersectPath);
    RectF rectF = new RectF();
    path.computeBounds(rectF, true);
    intersectPath.computeBounds(rectF, true);
    path.op(intersectPath, Path.Op.INTERSECT);
    path.computeBounds(rectF, true);
    boolean intersects = !rectF.isEmpty() || (rectF.width() > 1 && rectF.height() > 1);
    return intersects;
  }          
          
          /**
           * Appends corner angle. Index 0 starts the outline with moveTo, each later index draws a
           * line from the previous edge's end to this corner's start, then the corner path follows
           * and onCorner is called.
           */
          private void addEdge(BuildParams params, int angle) {
            mappedPoint[0] = segments[angle].getCurrentX();
            mappedPoint[1] = segments[angle].getCurrentY();

            segmentMatrices[angle].mapPoints(mappedPoint);

            if (angle == 0) {
              params.path.moveTo(mappedPoint[0], mappedPoint[1]);
            } else {
              params.path.lineTo(mappedPoint[0], mappedPoint[1]);
            }

            segments[angle].applyToPath(segmentMatrices[angle], params.path);

            if (params.callback != null) {
              params.callback.onCorner(segments[angle], segmentMatrices[angle], angle);
            }
          }
}
