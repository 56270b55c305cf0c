/*
 * Stateless singleton callback that, when invoked, just calls handleCallback on the target it is
 * given.
 */
package com.alraro.support;

final class EmptyCallback implements TargetCallback {
   public static final EmptyCallback INSTANCE = new EmptyCallback();

   private EmptyCallback() {
   }

   @Override
   public void invoke(CallbackTarget target) {
      target.handleCallback();
   }
}
