/*
 * Wraps a Sink or ByteSource in its buffered counterpart, rejecting a null receiver with Kotlin's
 * checkNotNull before construction.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

abstract class ConvertersKt {
   public static final BufferedOutput bufferSink(Sink sink) {
      Intrinsics.checkNotNull(sink, "<this>");
      return new RealBufferedSink(sink);
   }

   public static final BufferedInput bufferSource(ByteSource source) {
      Intrinsics.checkNotNull(source, "<this>");
      return new BufferedByteSource(source);
   }
}
