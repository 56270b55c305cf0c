/*
 * Separate one-argument Kotlin function singleton with identical behaviour: invoke casts to Event,
 * does nothing, and returns UnitValue.INSTANCE.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpEventHandlerAlt extends Lambda implements Function1 {
   public static final NoOpEventHandlerAlt INSTANCE = new NoOpEventHandlerAlt();

   NoOpEventHandlerAlt() {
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
