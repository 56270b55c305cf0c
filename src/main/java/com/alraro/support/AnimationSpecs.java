/*
 * Holds three shared tween specs and moves an animatable value to a target height. animateValue
 * picks a spec from its two interaction arguments and animates with it, or snaps straight to the
 * target when both are null. It returns the coroutine-suspended marker when the underlying call
 * suspends, and Unit otherwise.
 */
package com.alraro.support;

import androidx.compose.animation.core.TweenSpec;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class AnimationSpecs {
   private static final EasingCurve easeInOut = new CubicBezierCurve(0.4F, 0.0F, 0.6F, 1.0F);
   /**
    * Each spec is TweenSpec(duration in ms, delay in ms, easing): this one runs 120 ms with no
    * delay and the standard easing, while the other two use the bezier curve above.
    */
   private static final TweenSpec fastSpec = new TweenSpec(120, 0, Easings.getStandard());
   private static final TweenSpec slowSpec = new TweenSpec(150, 0, easeInOut);
   private static final TweenSpec fastEasedSpec = new TweenSpec(120, 0, easeInOut);

   public static final TweenSpec getFastSpec() {
      return fastSpec;
   }

   public static final TweenSpec getSlowSpec() {
      return slowSpec;
   }

   public static final TweenSpec getFastEasedSpec() {
      return fastEasedSpec;
   }

   public static final Object animateValue(AnimatableValue animatable, float height, UserInteraction easing, UserInteraction spec, SuspendContinuation completion) {
      Radius specBuilder = null;
      // A non-null spec wins and is mapped with incomingSpec, so easing is read only when spec is
      // null.
      if (spec != null) {
         specBuilder = InteractionSpecs.INSTANCE.incomingSpec(spec);
      } else if (easing != null) {
         specBuilder = InteractionSpecs.INSTANCE.outgoingSpec(easing);
      }

      if (specBuilder != null) {
         Object result = AnimatableValue.animateTo(animatable, DimensionUtils.wrap(height), specBuilder, null, null, completion, 12, null);
         // Passing the suspension marker back lets the caller's coroutine resume later; any other
         // result means the animation already finished.
         if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
         } else {
            return Unit.INSTANCE;
         }
      } else {
         // Without an animation spec the value is set directly.
         Object result = animatable.snapTo(DimensionUtils.wrap(height), completion);
         return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
      }
   }
}
