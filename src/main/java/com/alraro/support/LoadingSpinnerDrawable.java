/*
 * Draws a twelve-spoke loading spinner that turns in 30-degree steps while a ValueAnimator runs.
 * The constructor sets up an animator that restarts endlessly. start registers this drawable as
 * its update listener, and each update snaps the angle and invalidates the drawable, so draw
 * repaints the spokes rotated around the bounds center. The spoke path is rebuilt only when the
 * bounds size changes.
 */
package com.alraro.support;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingSpinnerDrawable extends BaseDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
   protected int cachedWidth = 0;
   protected int cachedHeight = 0;
   protected int rotationAngle = 0;
   protected Path path = new Path();
   protected ValueAnimator animator;

   public LoadingSpinnerDrawable() {
      // Values run linearly from 30 to 3600, ten full turns over ten seconds or one turn per
      // second; the repeat count of -1 repeats forever, and mode 1 restarts from 30 each time.
      this.animator = ValueAnimator.ofInt(30, 3600);
      this.animator.setDuration(10000L);
      this.animator.setInterpolator(null);
      this.animator.setRepeatCount(-1);
      this.animator.setRepeatMode(1);
   }

   @Override
   public void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      int width = bounds.width();
      int height = bounds.height();
      // Spoke radius is one twenty-second of the width, at least 1. A 220-pixel-wide bounds gives
      // r = 10 and a capsule from x 160 to 220 at mid-height, along the right edge.
      float r = Math.max(1.0F, (float)width / 22.0F);
      if (this.cachedWidth != width || this.cachedHeight != height) {
         this.path.reset();
         this.path.addCircle((float)width - r, (float)height / 2.0F, r, Path.Direction.CW);
         this.path.addRect((float)width - 5.0F * r, (float)height / 2.0F - r, (float)width - r, (float)height / 2.0F + r, Path.Direction.CW);
         this.path.addCircle((float)width - 5.0F * r, (float)height / 2.0F, r, Path.Direction.CW);
         this.cachedWidth = width;
         this.cachedHeight = height;
      }

      canvas.save();
      canvas.rotate((float)this.rotationAngle, (float)width / 2.0F, (float)height / 2.0F);

      for(int i = 0; i < 12; ++i) {
         // Alpha starts at 85 and rises by 17 for each spoke, capped at 255, which gives the fading tail.
         paint.setAlpha(Math.min(255, 17 * (i + 5)));
         // Each spoke turns a further 30 degrees before it is drawn, so twelve spokes make a full
         // circle; restore then undoes every rotation for later drawing.
         canvas.rotate(30.0F, (float)width / 2.0F, (float)height / 2.0F);
         canvas.drawPath(this.path, paint);
      }

      canvas.restore();
   }

   @Override
   public void start() {
      // The isRunning guard keeps this listener from being added twice on repeated start calls.
      if (!this.animator.isRunning()) {
         this.animator.addUpdateListener(this);
         this.animator.start();
      }

   }

   @Override
   public void stop() {
      // Removing the listeners here is why start must add this listener again before restarting.
      if (this.animator.isRunning()) {
         this.animator.removeAllListeners();
         this.animator.removeAllUpdateListeners();
         this.animator.cancel();
      }

   }

   @Override
   public boolean isRunning() {
      return this.animator.isRunning();
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      // snap the rotation to 30-degree steps
      this.rotationAngle = ((Integer)animation.getAnimatedValue()).intValue() / 30 * 30;
      this.invalidateSelf();
   }
}
