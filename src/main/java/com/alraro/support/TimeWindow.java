package com.alraro.support;

public interface TimeWindow extends DurationSpec {
   int getSecondsBefore();

   int getSecondsAfter();

   /**
    * The three sequences are ignored. The multiplication is done in long: 2 before and 3 after
    * give 5000000.
    */
   @Override
   default long getDurationNanos(FloatSequence _start, FloatSequence _end, FloatSequence _duration) {
      return (long)(this.getSecondsAfter() + this.getSecondsBefore()) * 1000000L;
   }
}
