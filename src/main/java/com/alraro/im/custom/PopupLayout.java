/*
 * A frame layout that paints a speech-bubble background with rounded corners and a downward arrow
 * centred on its bottom edge, then draws its children over it. Colours, stroke width and arrow
 * sizes come from XML attributes. onSizeChanged places the four corner ovals from the current
 * size, and dispatchDraw traces one closed path through them, filling it and then stroking it. If
 * the arrow width or height is zero, no bubble is drawn and only the children appear.
 */
package com.alraro.im.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alraro.support.Styleables;

public class PopupLayout extends FrameLayout {

    private int width;
    private int height;
    private int fillColor;
    private float arrowOffset;
    private int strokeWidth;
    private int strokeColor;
    private float arrowWidth;
    private float arrowHeight;

    private float radius;
    private int padding;

    private RectF cornerTopLeft;
    private RectF cornerBottomLeft;
    private RectF cornerTopRight;
    private RectF cornerBottomRight;

    private Paint fillPaint;
    private Paint strokePaint;

    public PopupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.POPUP_LAYOUT);
        fillColor = a.getColor(Styleables.POPUP_LAYOUT_FILL_COLOR, Color.TRANSPARENT);
        arrowOffset = a.getDimension(Styleables.POPUP_LAYOUT_ARROW_OFFSET, 0);
        strokeWidth = (int) a.getDimension(Styleables.POPUP_LAYOUT_STROKE_WIDTH, 0);
        strokeColor = a.getColor(Styleables.POPUP_LAYOUT_STROKE_COLOR, Color.TRANSPARENT);
        arrowWidth = a.getDimension(Styleables.POPUP_LAYOUT_ARROW_WIDTH, 0);
        arrowHeight = a.getDimension(Styleables.POPUP_LAYOUT_ARROW_HEIGHT, 0);
        a.recycle();

        initPaints();

        cornerTopLeft = new RectF();
        cornerBottomLeft = new RectF();
        cornerTopRight = new RectF();
        cornerBottomRight = new RectF();

        // Each corner oval is 2*arrowOffset across, so the drawn corners have a radius equal to
        // arrowOffset.
        radius = arrowOffset * 2;

        // Insets the path by half the stroke width, because a stroke is centred on its path and
        // would otherwise be clipped at the view edges.
        padding = strokeWidth / 2;
    }

    private void initPaints() {

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        if (arrowHeight > 0 && arrowWidth > 0) {
            Path path = new Path();
            // The path runs from the arrow tip around the bubble. With a 200x100 view, arrowOffset
            // 5, stroke 4 and a 20x10 arrow, it goes from the tip (100,98) to the arrow base
            // (90,88) and left to (7,88). It then arcs to (2,83), runs up to (2,7), arcs to (7,2),
            // crosses to (193,2) and arcs to (198,7). It goes down to (198,83), arcs to (193,88),
            // runs left to (110,88) and closes back to the tip.
            path.moveTo(width / 2, height - padding);
            path.rLineTo(-arrowWidth / 2, -arrowHeight);
            path.rLineTo(-width / 2 + arrowOffset + arrowWidth / 2 + padding, 0);
            path.arcTo(cornerBottomLeft, 90, 90);
            path.rLineTo(0, -height + arrowHeight + radius + padding * 2);
            path.arcTo(cornerTopLeft, 180, 90);
            path.rLineTo(width - radius - padding * 2, 0);
            path.arcTo(cornerTopRight, -90, 90);
            path.rLineTo(0, height - arrowHeight - radius - padding * 2);
            path.arcTo(cornerBottomRight, 0, 90);
            path.rLineTo(-width / 2 + arrowOffset + arrowWidth / 2 + padding, 0);
            path.close();

            // The fill is drawn first so the stroke stays on top, and both are drawn before
            // super.dispatchDraw so the children appear over the bubble.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // The top ovals sit on the padded top edge, while the bottom ones end arrowHeight above
        // the bottom edge so the arrow fits below them.
        cornerTopLeft.left = cornerTopLeft.top = padding;
        cornerTopLeft.right = cornerTopLeft.left + radius;
        cornerTopLeft.bottom = cornerTopLeft.top + radius;

        cornerTopRight.top = padding;
        cornerTopRight.right = width - padding;
        cornerTopRight.left = cornerTopRight.right - radius;
        cornerTopRight.bottom = cornerTopRight.top + radius;

        cornerBottomLeft.left = padding;
        cornerBottomLeft.bottom = height - arrowHeight - padding;
        cornerBottomLeft.right = cornerBottomLeft.left + radius;
        cornerBottomLeft.top = cornerBottomLeft.bottom - radius;

        cornerBottomRight.right = width - padding;
        cornerBottomRight.bottom = height - arrowHeight - padding;
        cornerBottomRight.left = cornerBottomRight.right - radius;
        cornerBottomRight.top = cornerBottomRight.bottom - radius;
    }

}
