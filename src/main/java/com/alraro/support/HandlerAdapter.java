package com.alraro.support;

/**
 * Forwards window insets to a replaceable handler.
 */
final class HandlerAdapter extends WindowInsetsHandler {
   private Callback2 handler;

   public HandlerAdapter(Callback2 handler) {
      this.handler = handler;
   }

   @Override
   public WindowInsetsValue onApplyWindowInsets(WindowInsetsValue insets) {
      // The insets go to the handler and come back unchanged, so this adapter never consumes them.
      this.handler.invoke(insets);
      return insets;
   }

   public final void setHandler(Callback2 handler) {
      // The field is reassigned only when a different instance is passed.
      if (handler != this.handler) {
         this.handler = handler;
      }

   }
}
