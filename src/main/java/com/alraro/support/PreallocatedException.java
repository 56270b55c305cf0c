/*
 * Hands out an exception: one shared instance with an empty stack trace, or a new instance on
 * every call when BaseException.withStackTrace is set.
 */
package com.alraro.support;

public final class PreallocatedException extends BaseException {
   private static final PreallocatedException PREALLOCATED = new PreallocatedException();

   private PreallocatedException() {
   }

   public static PreallocatedException getInstance() {
      return BaseException.withStackTrace ? new PreallocatedException() : PREALLOCATED;
   }

   static {
      PREALLOCATED.setStackTrace(BaseException.EMPTY_STACK_TRACE);
   }
}
