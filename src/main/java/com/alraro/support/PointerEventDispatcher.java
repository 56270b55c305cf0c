/*
 * Sends MotionEvents to a callback: either a newly obtained cancel event, or a PointerEvent's own
 * MotionEvent shifted by an offset and optionally turned into a cancel. The shifted event is
 * restored after dispatch, so the caller's event keeps its first action and location once the
 * callback returns.
 */
package com.alraro.support;

import android.view.MotionEvent;

public abstract class PointerEventDispatcher {
   public static final void dispatchCancelEvent(long time, UnaryFunction dispatch) {
      // Action 3 is ACTION_CANCEL, at the origin with both down and event time set to time; the
      // event is recycled after dispatch, so the callback must not keep it.
      MotionEvent cancelEvent = MotionEvent.obtain(time, time, 3, 0.0F, 0.0F, 0);
      cancelEvent.setSource(0);
      dispatch.invoke(cancelEvent);
      cancelEvent.recycle();
   }

   public static final void dispatchCancelled(PointerEvent receiver, long delta, UnaryFunction dispatch) {
      dispatchAtOffset(receiver, delta, dispatch, true);
   }

   public static final void dispatchUnchanged(PointerEvent receiver, long delta, UnaryFunction dispatch) {
      dispatchAtOffset(receiver, delta, dispatch, false);
   }

   private static final void dispatchAtOffset(PointerEvent receiver, long delta, UnaryFunction dispatch, boolean shouldCancel) {
      MotionEvent motionEvent;
      if ((motionEvent = receiver.getMotionEvent()) != null) {
         MotionEvent motionEvent1 = motionEvent;
         int originalAction = motionEvent.getAction();
         if (shouldCancel) {
            motionEvent.setAction(3);
         }

         // delta packs the x offset in the high 32 bits and the y offset in the low 32 bits
         motionEvent1.offsetLocation(-Float.intBitsToFloat((int)(delta >> 32)), -Float.intBitsToFloat((int)(delta & 4294967295L)));
         dispatch.invoke(motionEvent1);
         // Adding the same offset back undoes the shift: an offset of (10, 20) moves a point at
         // (50, 50) to (40, 30) for the callback, then back to (50, 50).
         motionEvent1.offsetLocation(Float.intBitsToFloat((int)(delta >> 32)), Float.intBitsToFloat((int)(delta & 4294967295L)));
         motionEvent1.setAction(originalAction);
      } else {
         // Only a PointerEvent with a MotionEvent can be dispatched.
         throw new IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.");
      }
   }
}
