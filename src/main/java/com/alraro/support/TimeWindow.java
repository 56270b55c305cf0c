/*
 * Finite vectorized animation spec whose duration in nanoseconds is the sum of getSecondsBefore
 * and getSecondsAfter times 1,000,000.
 */
package com.alraro.support;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;

public interface TimeWindow extends VectorizedFiniteAnimationSpec {
   int getSecondsBefore();

   int getSecondsAfter();

   @Override
   default long getDurationNanos(AnimationVector _start, AnimationVector _end, AnimationVector _duration) {
      // For example, 100 and 50 give 150 * 1,000,000 = 150,000,000; the sum is taken in int before
      // widening to long.
      return (long)(this.getSecondsAfter() + this.getSecondsBefore()) * 1000000L;
   }
}
