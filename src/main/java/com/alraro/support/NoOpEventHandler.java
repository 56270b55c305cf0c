/*
 * Kotlin one-argument function singleton whose invoke casts its argument to Event, ignores it, and
 * returns UnitValue.INSTANCE.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpEventHandler extends Lambda implements Function1 {
   public static final NoOpEventHandler INSTANCE = new NoOpEventHandler();

   NoOpEventHandler() {
      super(1);
   }

   public final void handleEvent(Event event) {
   }

   @Override
   public Object invoke(Object event) {
      handleEvent((Event) event);
      return UnitValue.INSTANCE;
   }
}
