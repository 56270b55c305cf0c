/*
 * Singleton helper that builds android.window.BackEvent objects and reads back their touch
 * position, progress and swipe edge. create hands its arguments straight to the BackEvent
 * constructor. Each getter first rejects a null event through Kotlin's parameter null check, which
 * names backEvent in the thrown exception, and then delegates to the event's own accessor.
 */
package com.alraro.support;

import android.window.BackEvent;
import kotlin.jvm.internal.Intrinsics;

public final class BackEventHelper {
   public static final BackEventHelper INSTANCE = new BackEventHelper();

   private BackEventHelper() {
   }

   public final BackEvent create(float touchX, float touchY, float progress, int swipeEdge) {
      return new BackEvent(touchX, touchY, progress, swipeEdge);
   }

   public final float getProgress(BackEvent backEvent) {
      Intrinsics.checkNotNullParameter(backEvent, "backEvent");
      return backEvent.getProgress();
   }

   public final int getSwipeEdge(BackEvent backEvent) {
      Intrinsics.checkNotNullParameter(backEvent, "backEvent");
      return backEvent.getSwipeEdge();
   }

   public final float getTouchX(BackEvent backEvent) {
      Intrinsics.checkNotNullParameter(backEvent, "backEvent");
      return backEvent.getTouchX();
   }

   public final float getTouchY(BackEvent backEvent) {
      Intrinsics.checkNotNullParameter(backEvent, "backEvent");
      return backEvent.getTouchY();
   }
}
