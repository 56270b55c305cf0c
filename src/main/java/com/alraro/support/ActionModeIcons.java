/*
 * Maps each text-selection action to the platform theme attribute for its action-mode drawable,
 * passing every value through of unchanged.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ActionModeIcons {
   public static final Companion Companion = new Companion(null);

   // Wraps a drawable attribute id; 0 stands for no icon
   public static int of(int attribute) {
      return attribute;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final int getCopyIcon() {
         return ActionModeIcons.of(android.R.attr.actionModeCopyDrawable);
      }

      public final int getCutIcon() {
         return ActionModeIcons.of(android.R.attr.actionModeCutDrawable);
      }

      /**
       * getEmptyIcon is the only getter returning 0, so callers can tell it apart from a real
       * attribute.
       */
      public final int getEmptyIcon() {
         return ActionModeIcons.of(0);
      }

      public final int getPasteIcon() {
         return ActionModeIcons.of(android.R.attr.actionModePasteDrawable);
      }

      public final int getSelectAllIcon() {
         return ActionModeIcons.of(android.R.attr.actionModeSelectAllDrawable);
      }
   }
}
