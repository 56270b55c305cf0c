package com.alraro.support

/**
 * The monotonic readings MonotonicClock hands out: System.nanoTime, the clock Kotlin's
 * TimeSource.Monotonic reads on the JVM. A difference is in nanoseconds.
 */
class MonotonicTimeSource private constructor() {
    companion object {
        fun markNow(): Long = System.nanoTime()

        fun differenceBetween(one: Long, another: Long): Long = one - another

        override fun toString(): String = "TimeSource(System.nanoTime())"
    }
}
