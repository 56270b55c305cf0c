/*
 * Modifier extensions that build card-style decorations: an outer shadow and border, padding, then
 * an inner border and background. Each function assembles its chain from a fresh
 * Modifier.Companion and appends it to the receiver with then, so anything already on the receiver
 * applies first. Each $default variant fills the parameters flagged in a bit mask with fixed
 * values and then calls the full function.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.graphics.Shape;

public abstract class CardBackgroundsKt {
   /**
    * The order matters: the shadow and outer border use cornerRadius, and the padding then insets
    * everything after it. As a result, the optional inner border and the background sit
    * innerPadding inside the outer border, shaped by innerCornerRadius.
    */
   public static final Modifier glassmorphismBackground(Modifier $this$glassmorphismBackground, float cornerRadius, float shadowElevation, long backgroundColor, float innerCornerRadius, float innerPadding, boolean innerBorder) {
      Intrinsics.checkNotNullParameter($this$glassmorphismBackground, "$this$glassmorphismBackground");
      Modifier modifier = Modifier.Companion;
      Shape shape = ComposeCalls.roundedCornerShape(cornerRadius);
      ThemeProvider.Companion theme = ThemeProvider.INSTANCE;
      // The theme color is used for both the ambient and the spot shadow color.
      long spotColor = theme.getColor();
      modifier = ComposeCalls.shadow(modifier, shadowElevation, shape, false, theme.getColor(), spotColor, 4, (Object)null);
      modifier = ComposeCalls.border(modifier, DpKt.getDp(1.3F), ColorKt.Color(4294967295L), ComposeCalls.roundedCornerShape(cornerRadius));
      modifier = PaddingModifiers.padding(modifier, innerPadding);
      // When innerBorder is false, then(Modifier.Companion) leaves the chain unchanged.
      modifier = modifier.then(innerBorder ? ComposeCalls.border(Modifier.Companion, DpKt.getDp(1.3F), ColorKt.Color(2583691263L), ComposeCalls.roundedCornerShape(innerCornerRadius)) : Modifier.Companion);

      // backgroundColor and the inner corner shape are passed to P5.c, whose result is the last
      // link of the chain.
      modifier = P5.c(modifier, backgroundColor, ComposeCalls.roundedCornerShape(innerCornerRadius));
      return $this$glassmorphismBackground.then(modifier);
   }

   /**
    * Each mask bit marks one parameter, in order, as omitted: 1 cornerRadius, 2 shadowElevation, 4
    * backgroundColor, 8 innerCornerRadius, 16 innerPadding, 32 innerBorder. Example: mask 33
    * (1+32) sets cornerRadius to 12dp and innerBorder to true and keeps the other passed values;
    * marker is never read.
    */
   public static Modifier glassmorphismBackground$default(Modifier receiver, float cornerRadius, float shadowElevation, long backgroundColor, float innerCornerRadius, float innerPadding, boolean innerBorder, int mask, Object marker) {
      if ((mask & 1) != 0) {
         cornerRadius = DpKt.getDp(12);
      }

      if ((mask & 2) != 0) {
         shadowElevation = DpKt.getDp(12);
      }

      if ((mask & 4) != 0) {
         backgroundColor = ColorFactory.fromArgb(285212671);
      }

      if ((mask & 8) != 0) {
         innerCornerRadius = DpKt.getDp(12);
      }

      if ((mask & 16) != 0) {
         innerPadding = DpKt.getDp(10);
      }

      if ((mask & 32) != 0) {
         innerBorder = true;
      }

      return glassmorphismBackground(receiver, cornerRadius, shadowElevation, backgroundColor, innerCornerRadius, innerPadding, innerBorder);
   }

   public static final Modifier innerCardBackground(Modifier $this$innerCardBackground, float cornerRadius, long backgroundColor, float borderWidth, long borderColor, float innerPadding) {
      Intrinsics.checkNotNullParameter($this$innerCardBackground, "$this$innerCardBackground");
      // Unlike the other two functions, padding comes first here, so the border and the background
      // are both drawn inside innerPadding, sharing one cornerRadius.
      Modifier modifier = ComposeCalls.border(PaddingModifiers.padding(Modifier.Companion, innerPadding), borderWidth, borderColor, ComposeCalls.roundedCornerShape(cornerRadius));
      modifier = P5.c(modifier, backgroundColor, ComposeCalls.roundedCornerShape(cornerRadius));
      return $this$innerCardBackground.then(modifier);
   }

   /**
    * Mask bits follow parameter order: 1 cornerRadius 12dp, 2 backgroundColor, 4 borderWidth
    * 1.3dp, 8 borderColor, 16 innerPadding 6dp; marker is unused.
    */
   public static Modifier innerCardBackground$default(Modifier receiver, float cornerRadius, long backgroundColor, float borderWidth, long borderColor, float innerPadding, int mask, Object marker) {
      if ((mask & 1) != 0) {
         cornerRadius = DpKt.getDp(12);
      }

      if ((mask & 2) != 0) {
         backgroundColor = ColorFactory.fromArgb(285212671);
      }

      if ((mask & 4) != 0) {
         borderWidth = DpKt.getDp(1.3F);
      }

      if ((mask & 8) != 0) {
         borderColor = ColorKt.Color(4294967295L);
      }

      if ((mask & 16) != 0) {
         innerPadding = DpKt.getDp(6);
      }

      return innerCardBackground(receiver, cornerRadius, backgroundColor, borderWidth, borderColor, innerPadding);
   }

   /**
    * Uses the same shadow, border and padding steps as glassmorphismBackground, but the border
    * width and color are configurable and there is no inner border or background.
    */
   public static final Modifier outerBorderContainer(Modifier $this$outerBorderContainer, float cornerRadius, float shadowElevation, float borderWidth, long borderColor, float innerPadding) {
      Intrinsics.checkNotNullParameter($this$outerBorderContainer, "$this$outerBorderContainer");
      Modifier modifier = Modifier.Companion;
      Shape shape = ComposeCalls.roundedCornerShape(cornerRadius);
      ThemeProvider.Companion theme = ThemeProvider.INSTANCE;
      long spotColor = theme.getColor();
      Modifier shadowed = ComposeCalls.shadow(modifier, shadowElevation, shape, false, theme.getColor(), spotColor, 4, (Object)null);
      modifier = ComposeCalls.border(shadowed, borderWidth, borderColor, ComposeCalls.roundedCornerShape(cornerRadius));
      modifier = PaddingModifiers.padding(modifier, innerPadding);
      return $this$outerBorderContainer.then(modifier);
   }

   /**
    * Example: mask 16 replaces only innerPadding with 6dp; the other four parameters keep the
    * caller's values.
    */
   public static Modifier outerBorderContainer$default(Modifier receiver, float cornerRadius, float shadowElevation, float borderWidth, long borderColor, float innerPadding, int mask, Object marker) {
      if ((mask & 1) != 0) {
         cornerRadius = DpKt.getDp(12);
      }

      if ((mask & 2) != 0) {
         shadowElevation = DpKt.getDp(12);
      }

      if ((mask & 4) != 0) {
         borderWidth = DpKt.getDp(1.3F);
      }

      if ((mask & 8) != 0) {
         borderColor = ColorKt.Color(4294967295L);
      }

      if ((mask & 16) != 0) {
         innerPadding = DpKt.getDp(6);
      }

      return outerBorderContainer(receiver, cornerRadius, shadowElevation, borderWidth, borderColor, innerPadding);
   }
}
