package com.alraro.support;

final class NoOpEventHandlerAlt extends LambdaBase implements Callback2 {
   public static final NoOpEventHandlerAlt INSTANCE = new NoOpEventHandlerAlt();

   NoOpEventHandlerAlt() {
      super(1);
   }

   public final void handleEvent(Event event) {
   }

   @Override
   public Object invoke(Object event) {
      // Casting rejects non-Event arguments with ClassCastException; the handler body itself does
      // nothing.
      handleEvent((Event) event);
      return UnitValue.INSTANCE;
   }
}
