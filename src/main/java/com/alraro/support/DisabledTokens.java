/*
 * Singleton of color tokens and opacity values for disabled styling; only the disabled content
 * color and the disabled alpha can be read.
 */
package com.alraro.support;

public final class DisabledTokens {
   public static final DisabledTokens INSTANCE = new DisabledTokens();
   private static final ColorToken contentColor;
   private static final float hoverOpacity;
   private static final ColorToken pressedColor;
   private static final ColorToken focusColor;
   private static final ColorToken dragColor;
   private static final ColorToken containerColor;
   private static final float disabledOpacity;
   private static final ColorToken hoverColor;
   private static final ColorToken labelColor;
   private static final ColorToken disabledIconColor;
   private static final ColorToken iconColor;
   private static final ColorToken disabledContentColor;
   private static final float disabledAlpha;
   private static final ColorToken errorColor;

   static {
      // Every color after containerColor copies the one assigned just before it, so all of them
      // end up OnSurfaceVariant. The order must stay, because reading a static final before its
      // assignment does not compile.
      contentColor = ColorToken.OnSurface;
      hoverOpacity = 0.1F;
      containerColor = ColorToken.OnSurfaceVariant;
      disabledOpacity = 0.38F;
      disabledContentColor = containerColor;
      // Holds the same 0.38F as disabledOpacity but is a separate field; getDisabledAlpha reads
      // this one.
      disabledAlpha = 0.38F;
      disabledIconColor = disabledContentColor;
      iconColor = disabledIconColor;
      labelColor = iconColor;
      focusColor = labelColor;
      hoverColor = focusColor;
      pressedColor = hoverColor;
      dragColor = pressedColor;
      errorColor = dragColor;
   }

   private DisabledTokens() {
   }

   public final ColorToken getDisabledContentColor() {
      return disabledContentColor;
   }

   public final float getDisabledAlpha() {
      return disabledAlpha;
   }
}
