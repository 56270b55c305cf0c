/*
 * Wraps a float multiplier as a value type. The static helpers d, f and g do equality, hashing and
 * formatting on the raw float, so equals, hashCode and toString only delegate to them. Preset
 * constants 0.5, -0.5, 0 and NaN are built through the identity c, and a() and Companion.a() both
 * return the 0 preset.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BaselineShift {
   public static final Companion Companion = new Companion(null);
   private static final float c = c(0.5F);
   private static final float d = c(-0.5F);
   private static final float e = c(0.0F);
   private static final float f = c(Float.NaN);
   private final float multiplier;

   private BaselineShift(float multiplier) {
      this.multiplier = multiplier;
   }

   public static boolean d(float multiplier, Object other) {
      boolean result;
      // Float.compare is used instead of ==, so NaN equals NaN and 0.0F differs from -0.0F:
      // e(Float.NaN, Float.NaN) is true and e(0.0F, -0.0F) is false.
      if (other instanceof BaselineShift && Float.compare(multiplier, ((BaselineShift) other).h()) == 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static int f(float multiplier) {
      return Float.hashCode(multiplier);
   }

   public static String g(float multiplier) {
      return "BaselineShift(multiplier=" + multiplier + ')';
   }

   @Override
   public boolean equals(Object other) {
      return d(this.multiplier, other);
   }

   @Override
   public int hashCode() {
      return f(this.multiplier);
   }

   @Override
   public String toString() {
      return g(this.multiplier);
   }

   public static final boolean e(float first, float second) {
      return Float.compare(first, second) == 0;
   }

   public static float c(float multiplier) {
      return multiplier;
   }

   /**
    * Boxes a raw multiplier, so b(0.5F).h() gives 0.5F back.
    */
   public static final BaselineShift b(float multiplier) {
      return new BaselineShift(multiplier);
   }

   public static final float a() {
      return e;
   }

   public final float h() {
      return this.multiplier;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final float a() {
         return BaselineShift.a();
      }
   }
}
