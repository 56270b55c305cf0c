/*
 * Runs a replaceable callback on each window insets value and passes the insets on unchanged.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

final class HandlerAdapter extends WindowInsetsHandler {
   private Function1 handler;

   public HandlerAdapter(Function1 handler) {
      this.handler = handler;
   }

   @Override
   public WindowInsetsValue onApplyWindowInsets(WindowInsetsValue insets) {
      this.handler.invoke(insets);
      return insets;
   }

   public final void setHandler(Function1 handler) {
      // This is a reference check, so an equal but distinct function still replaces the old one.
      if (handler != this.handler) {
         this.handler = handler;
      }

   }
}
