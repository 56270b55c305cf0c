/*
 * Static load and store around AtomicReference get and set, keeping their volatile read and write
 * semantics.
 */
package com.alraro.support;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicReferenceKt {
   public static final Object load(AtomicReference reference) {
      Object value = reference.get();
      return value;
   }

   public static final void store(AtomicReference reference, Object value) {
      reference.set(value);
   }
}
