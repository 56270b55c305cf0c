package com.alraro.common.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The canvas of a drawn gift (type 3): the finger's path is sampled into points, one gift icon
 * (the brush, setBitmap) apart, and the icon is drawn at each point. The gift panel sends the
 * points with the canvas size; the listener hears each change of the point count.
 */
public class DrawGiftView extends View {

    public interface ActionListener {
        void onPointCountChanged(int pointCount);
    }

    private final List<PointF> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private ActionListener actionListener;

    public DrawGiftView(Context context) {
        super(context);
    }

    public DrawGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** The brush: the gift's icon. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public List<PointF> getPointList() {
        return points;
    }

    public void clear() {
        if (points.isEmpty()) {
            return;
        }
        points.clear();
        invalidate();
        notifyCount();
    }

    /** Points closer than this to the last one are skipped: the icon's size, or 24px without one. */
    private float spacing() {
        return bitmap != null ? Math.max(bitmap.getWidth(), bitmap.getHeight()) : 24f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            PointF last = points.isEmpty() ? null : points.get(points.size() - 1);
            if (last == null || Math.hypot(x - last.x, y - last.y) >= spacing()) {
                points.add(new PointF(x, y));
                invalidate();
                notifyCount();
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float halfW = bitmap.getWidth() / 2f;
        float halfH = bitmap.getHeight() / 2f;
        for (PointF p : points) {
            canvas.drawBitmap(bitmap, p.x - halfW, p.y - halfH, paint);
        }
    }

    private void notifyCount() {
        if (actionListener != null) {
            actionListener.onPointCountChanged(points.size());
        }
    }
}
