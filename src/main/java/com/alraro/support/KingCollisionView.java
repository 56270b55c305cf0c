/*
 * Draws a bitmap split into left and right halves that slide in from opposite screen edges and
 * meet in the middle, then shows drifting, colour-cycling star shapes over it. show runs an
 * overshooting enter animation, or snaps fully open if it interrupts a collapse; either way it
 * then starts the pulse loop and notifies the collide listener. hide runs a 400 ms collapse back
 * out and runs its callback at the end. The animators share the progress, shown and pulsing fields
 * that updateRects and onDraw read, and reset or release stop them all.
 */
package com.alraro.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class KingCollisionView extends View {

    /**
     * Called when both halves reach their resting place: at the end of the enter animation, or
     * when show interrupts a collapse.
     */
    public interface OnCollideListener {
        void onCollide();
    }

    // ==================== 核心成员 ====================
    private Bitmap bitmap;
    private Paint bitmapPaint;
    private Rect srcLeftRect  = new Rect();
    private Rect srcRightRect = new Rect();
    private Rect dstLeftRect  = new Rect();
    private Rect dstRightRect = new Rect();

    // ==================== 入场动画 ====================
    private ValueAnimator enterAnimator;
    /**
     * 0 puts both halves off-screen and 1 joins them at the centre; the overshoot interpolator can
     * push it past 1 while entering.
     */
    private float progress = 0f;
    /**
     * Set only after a completed or snapped show; cleared by reset and at the end of a collapse.
     */
    private boolean shown = false;

    // ==================== 收回动画 ====================
    private ValueAnimator collapseAnimator;

    // ==================== 脉冲动画 ====================
    private ValueAnimator pulseAnimator;
    private float pulseTime = 0f;
    /**
     * Gates star drawing in onDraw.
     */
    private boolean pulsing = false;

    // ==================== 碰撞回调 ====================
    private OnCollideListener collideListener;

    // ==================== 星球数据 ====================
    private static final int BALL_COUNT = 25;
    /**
     * Positions are fractions of the view size from 0 to 1, multiplied by width and height at draw
     * time.
     */
    private final float[] ballX = new float[BALL_COUNT];
    private final float[] ballY = new float[BALL_COUNT];
    private final float[] ballRadius = new float[BALL_COUNT];
    private final float[] ballHue = new float[BALL_COUNT];
    private final float[] ballVx = new float[BALL_COUNT];
    /**
     * Velocities in view fractions per pulse update, between -0.0015 and 0.0015.
     */
    private final float[] ballVy = new float[BALL_COUNT];
    private Paint linePaint;

    public KingCollisionView(Context context) { super(context); init();}

    private void init() {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        setLayerType(LAYER_TYPE_HARDWARE, null);

        // 初始不可见
        setVisibility(INVISIBLE);

        // 预加载 bitmap，按屏幕宽度等比缩放
        try {
            Resources res = getResources();
            Bitmap origin = BitmapFactory.decodeResource(res, GiftDrawableIds.kingCollision);
            if (origin != null) {
                int screenWidth = res.getDisplayMetrics().widthPixels;
                // Width fills the screen and height keeps the aspect ratio; e.g. a 540x200 source
                // on a 1080 px screen becomes 1080x400.
                float scale = (float) screenWidth / origin.getWidth();
                int targetWidth = screenWidth;
                int targetHeight = (int) (origin.getHeight() * scale);
                bitmap = Bitmap.createScaledBitmap(origin, targetWidth, targetHeight, true);
                // createScaledBitmap can return the source itself, so the source is recycled only
                // when a new bitmap was made.
                if (origin != bitmap) {
                    origin.recycle();
                }
            }
        } catch (Exception e) {
            AppLogger.error("KingCollisionView","loadKingBitmap error: " + e.getMessage());
        }

        // 星球光线 Paint
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 初始化星球随机数据
        for (int i = 0; i < BALL_COUNT; i++) {
            ballX[i] = (float) Math.random();
            ballY[i] = (float) Math.random();
            // Radius of 20 to 30 px, used as the star's arm length.
            ballRadius[i] = 20f + (float) Math.random() * 10f;
            ballHue[i] = (float) Math.random() * 360f;
            ballVx[i] = (float) Math.random() * 0.003f - 0.0015f;
            ballVy[i] = (float) Math.random() * 0.003f - 0.0015f;
        }

        // 脉冲动画（300ms，无限循环）
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The pulse cycles 0 to 1 every 300 ms; each update both moves the stars and sets their
        // brightness.
        pulseAnimator.setDuration(300);
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.addUpdateListener(this::onPulseUpdate);
    }

    // ==================== 脉冲动画 ====================

    private void onPulseUpdate(ValueAnimator anim) {
        pulseTime = (float) anim.getAnimatedValue();
        for (int i = 0; i < BALL_COUNT; i++) {
            // Hue advances 1.5 degrees plus 0.3 per index each update, wrapped at 360, so later
            // stars cycle faster.
            ballHue[i] = (ballHue[i] + 1.5f + i * 0.3f) % 360f;
            ballX[i] += ballVx[i];
            ballY[i] += ballVy[i];

            // The radius is turned into a view fraction so the edge test uses the same 0 to 1
            // units as the positions.
            float normalizedRadiusX = ballRadius[i] / getWidth();
            float normalizedRadiusY = ballRadius[i] / getHeight();

            // Velocity flips only when a star is past an edge and still moving outward, so a star
            // already turning back is not flipped again.
            if ((ballX[i] < normalizedRadiusX && ballVx[i] < 0) || (ballX[i] > 1f - normalizedRadiusX && ballVx[i] > 0)) {
                ballVx[i] = -ballVx[i];
            }
            if ((ballY[i] < normalizedRadiusY && ballVy[i] < 0) || (ballY[i] > 1f - normalizedRadiusY && ballVy[i] > 0)) {
                ballVy[i] = -ballVy[i];
            }
        }
        invalidate();
    }

    private void startPulse() {
        pulsing = true;
        // Guarded so repeated calls do not restart the cycle.
        if (!pulseAnimator.isStarted()) {
            pulseAnimator.start();
        }
    }

    private void stopPulse() {
        pulsing = false;
        pulseAnimator.cancel();
    }

    // ==================== rect 计算 ====================

    private void updateRects() {
        int w = getWidth();
        int h = getHeight();
        int halfW = w / 2;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Left half slides from one screen width left to x=0, right half from one screen width
        // right to the centre; on a 1080 px view at progress 0.5 the left sits at -540 and the
        // right at 810.
        int leftDst = (int) lerp(-screenWidth, 0, progress);
        int rightDst = (int) lerp(screenWidth, halfW, progress);

        dstLeftRect.set(leftDst, 0, leftDst + halfW, h);
        dstRightRect.set(rightDst, 0, rightDst + halfW, h);
    }

    // ==================== 收回取消 ====================

    private boolean cancelCollapse() {
        if (collapseAnimator == null) return false;
        boolean wasRunning = collapseAnimator.isRunning();
        // Listeners are removed before cancel, so the collapse end listener never runs: the view
        // is not hidden and the hide callback is not called.
        collapseAnimator.removeAllListeners();
        collapseAnimator.removeAllUpdateListeners();
        collapseAnimator.cancel();
        collapseAnimator = null;
        // Reports whether a collapse was actually running, which show uses to snap open instead of
        // entering again.
        return wasRunning;
    }

    private void notifyCollide() {
        if (collideListener != null) collideListener.onCollide();
    }

    // ==================== 星球绘制 ====================

    private void drawGlowLine(Canvas canvas, float x1, float y1, float x2, float y2, int coreColor, int glowColor, float alpha) {
        // Glow ends get 30/255 of the alpha the core gets; e.g. alpha 0.5 gives 15 at the ends and
        // 127 in the middle.
        int glowAlpha = (int) (alpha * 30);
        int coreAlpha = (int) (alpha * 255);

        // Only the RGB of glowColor is used; its alpha is replaced by glowAlpha, and the core
        // colour sits at the midpoint of the gradient.
        int glowEdgeColor = Color.argb(glowAlpha, Color.red(glowColor), Color.green(glowColor), Color.blue(glowColor));
        int[] colors = {
                glowEdgeColor,
                Color.argb(coreAlpha, Color.red(coreColor), Color.green(coreColor), Color.blue(coreColor)),
                glowEdgeColor
        };
        float[] positions = {0f, 0.5f, 1f};

        // The gradient depends on the line's end points, so a new one is built for each line.
        Shader lineShader = new LinearGradient(x1, y1, x2, y2, colors, positions, Shader.TileMode.CLAMP);
        linePaint.setShader(lineShader);

        canvas.drawLine(x1, y1, x2, y2, linePaint);
    }

    private void drawGlowStar(Canvas canvas, float cx, float cy, float armLength, int coreColor, int glowColor, float alpha) {
        drawGlowLine(canvas, cx - armLength, cy, cx + armLength, cy, coreColor, glowColor, alpha);
        drawGlowLine(canvas, cx, cy - armLength, cx, cy + armLength, coreColor, glowColor, alpha);

        // Diagonal arms reach half the arm length on each axis.
        float diag = armLength * 0.5f;
        drawGlowLine(canvas, cx - diag, cy - diag, cx + diag, cy + diag, coreColor, glowColor, alpha);
        drawGlowLine(canvas, cx + diag, cy - diag, cx - diag, cy + diag, coreColor, glowColor, alpha);
    }

    private void drawBalls(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Overall brightness runs from 0.3 to 1.0 with pulseTime.
        float alpha = 0.3f + pulseTime * 0.7f;

        for (int i = 0; i < BALL_COUNT; i++) {
            float cx = ballX[i] * w;
            float cy = ballY[i] * h;
            float armLength = ballRadius[i];

            float hue = ballHue[i];
            int coreColor = Color.HSVToColor(new float[]{hue, 0.85f, 1.0f});
            int glowColor = Color.HSVToColor(0x00, new float[]{hue, 0.85f, 1.0f});

            // Per-star scale rises from 0.5 for the first star to 0.98 for the last; e.g. i=12
            // gives 0.5 + 0.48 * 0.5 = 0.74.
            float ballAlpha = alpha * (0.5f + (float) i / BALL_COUNT * 0.5f);
            drawGlowStar(canvas, cx, cy, armLength, coreColor, glowColor, ballAlpha);
        }
    }

    // ==================== onEnterUpdate ====================

    private void onEnterUpdate(ValueAnimator anim) {
        progress = (float) anim.getAnimatedValue();
        updateRects();
        invalidate();
    }

    // ==================== onCollapseUpdate ====================

    private void onCollapseUpdate(ValueAnimator anim, ValueAnimator self) {
        // Ignores updates from any animator that is no longer the current collapse.
        if (collapseAnimator != self) return;
        progress = (float) anim.getAnimatedValue();
        updateRects();
        invalidate();
    }

    // ==================== 线性插值 ====================

    private float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    // ==================== 公开 API ====================

    public void reset() {
        if (enterAnimator != null) {
            // Cancelling a started enter animation fires its end listener, which sets shown and
            // starts the pulse; the steps below run afterwards and undo that state.
            enterAnimator.cancel();
            enterAnimator = null;
        }
        cancelCollapse();
        stopPulse();
        progress = 0f;
        shown = false;
        setVisibility(INVISIBLE);
        invalidate();
    }

    public int getContentHeight() {
        if (bitmap != null) return bitmap.getHeight();
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPulse();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a bitmap nothing is drawn, stars included.
        if (bitmap == null) return;

        canvas.drawBitmap(bitmap, srcLeftRect, dstLeftRect, bitmapPaint);
        canvas.drawBitmap(bitmap, srcRightRect, dstRightRect, bitmapPaint);

        if (pulsing) {
            drawBalls(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap != null) {
            // The view sizes itself to the bitmap, ignoring the parent's measure specs.
            setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0 || bitmap == null) return;

        // A width other than the bitmap's rescales it to the view width, keeping the aspect ratio;
        // the source halves are set only here, after any rescale.
        if (bitmap.getWidth() != w) {
            float scale = (float) w / bitmap.getWidth();
            int targetHeight = (int) (bitmap.getHeight() * scale);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, targetHeight, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }

        int halfW = bitmap.getWidth() / 2;
        int bitmapHeight = bitmap.getHeight();
        srcLeftRect.set(0, 0, halfW, bitmapHeight);
        srcRightRect.set(halfW, 0, bitmap.getWidth(), bitmapHeight);
    }

    public boolean isEntering() {
        // True during a first entry; shown becomes true only in the enter end listener.
        return !shown && enterAnimator != null && enterAnimator.isRunning();
    }

    public boolean isShownIdle() {
        // Fully shown with no collapse in progress, since a finished collapse clears
        // collapseAnimator.
        return shown
                && collapseAnimator == null
                && getVisibility() == View.VISIBLE;
    }

    public void setOnCollideListener(OnCollideListener listener) {
        this.collideListener = listener;
    }

    public void show() { show(700); }

    public void show(long duration) {
        if (bitmap == null) return;

        // Interrupting a collapse jumps straight to fully shown instead of replaying the entry,
        // and still notifies the listener.
        if (cancelCollapse()) {
            if (enterAnimator != null) enterAnimator.cancel();
            progress = 1f;
            shown = true;
            setVisibility(VISIBLE);
            updateRects();
            invalidate();
            startPulse();
            notifyCollide();
            return;
        }

        // Already shown or entering, so a second call is ignored.
        if (shown || (enterAnimator != null && enterAnimator.isRunning())) return;

        setVisibility(VISIBLE);
        enterAnimator = ValueAnimator.ofFloat(0f, 1f);
        // At least 1 ms, so a zero or negative duration still runs the end listener.
        enterAnimator.setDuration(Math.max(1, duration));
        enterAnimator.setInterpolator(new OvershootInterpolator(0.6f));
        enterAnimator.addUpdateListener(this::onEnterUpdate);
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = 1f;
                shown = true;
                updateRects();
                invalidate();
                startPulse();
                notifyCollide();
            }
        });
        enterAnimator.start();
    }

    public void hide(Runnable callback) {
        if (bitmap == null) {
            if (callback != null) callback.run();
            return;
        }

        // The enter animation's listeners are removed before it is cancelled, so its end listener
        // does not run and the collide listener is not notified.
        if (enterAnimator != null) {
            enterAnimator.removeAllListeners();
            enterAnimator.cancel();
        }
        // Each hide starts a fresh collapse from progress 1, so a half-finished entry first jumps
        // to fully joined.
        cancelCollapse();
        stopPulse();

        ValueAnimator self = ValueAnimator.ofFloat(1f, 0f);
        // The update lambda and the end listener compare against self, so a later hide or show
        // that replaces collapseAnimator disables this one.
        collapseAnimator = self;
        self.setDuration(400);
        self.setInterpolator(new AccelerateDecelerateInterpolator());
        self.addUpdateListener(anim -> onCollapseUpdate(anim, self));
        self.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A replaced collapse neither hides the view nor runs the callback.
                if (collapseAnimator != self) return;
                collapseAnimator = null;
                progress = 0f;
                shown = false;
                setVisibility(INVISIBLE);
                invalidate();
                if (callback != null) callback.run();
            }
        });
        self.start();
    }

    public void release() {
        reset();
        // reset stops every animator before the bitmap is freed and nulled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
