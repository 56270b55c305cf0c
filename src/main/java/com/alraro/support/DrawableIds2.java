/*
 * Holds three media icon int values in public, reassignable static fields.
 */
package com.alraro.support;

public abstract class DrawableIds2 {
   public static int mediaIcon = 2131231613;
   public static int mediaIconActive = 2131231614;
   public static int mediaIconDisabled = 2131231627;
}
