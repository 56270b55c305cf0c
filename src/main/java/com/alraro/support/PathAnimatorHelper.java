/*
 * Builds an ObjectAnimator that moves a target's property along a Path, through a nested helper
 * that calls ObjectAnimator.ofObject with a null converter, so the property receives PointF
 * positions on the path directly.
 */
package com.alraro.support;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

abstract class PathAnimatorHelper {
   static ObjectAnimator createPathAnimator(Object target, Property property, Path path) {
      return PathAnimatorHelper.Api21Impl.createObjectAnimator(target, property, path);
   }

   abstract static class Api21Impl {
      static ObjectAnimator createObjectAnimator(Object target, Property property, Path path) {
         return ObjectAnimator.ofObject(target, property, null, path);
      }
   }
}
