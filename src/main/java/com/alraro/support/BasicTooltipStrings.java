/*
 * Singleton that resolves two tooltip text resources inside composition using ids from StringIds.
 * While a composition trace is running, each lookup is wrapped in a traceEventStart/traceEventEnd
 * pair.
 */
package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class BasicTooltipStrings {
   public static final BasicTooltipStrings INSTANCE = new BasicTooltipStrings();

   public final String description(Composer $composer, int $changed) {
      // Start and end are both guarded by isTraceInProgress so they stay paired; the key and label
      // only identify the event in a trace.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1282333990, $changed, -1, "androidx.compose.material3.internal.BasicTooltipStrings.description (BasicTooltip.android.kt:25)");
      }

      String text = StringResources_androidKt.stringResource(StringIds.tooltipDescription, $composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return text;
   }

   public final String label(Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1966841262, $changed, -1, "androidx.compose.material3.internal.BasicTooltipStrings.label (BasicTooltip.android.kt:23)");
      }

      String text = StringResources_androidKt.stringResource(StringIds.tooltipLabel, $composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return text;
   }

   /**
    * The private constructor keeps INSTANCE the only instance.
    */
   private BasicTooltipStrings() {
   }
}
