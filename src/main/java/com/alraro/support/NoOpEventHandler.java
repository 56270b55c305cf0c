package com.alraro.support;

final class NoOpEventHandler extends LambdaBase implements Callback2 {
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
