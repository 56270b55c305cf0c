/*
 * Holds an MW0 value and two Int fields, d and e. c(value) copies all three from another record,
 * but d(snapshotId) passes on only the MW0, so a record created there starts with d and e at 0.
 */
package com.alraro.support

class StateListStateRecord<T>(
    snapshotId: Long,
    private var c: MW0
) : Fw1(snapshotId) {
    private var d = 0
    private var e = 0

    override fun c(value: Fw1) {
        // copy all fields under the shared lock
        synchronized(Ut1.b()) {
            @Suppress("UNCHECKED_CAST")
            val otherValue = value as StateListStateRecord<T>
            c = otherValue.c
            d = otherValue.d
            e = otherValue.e
        }
    }

    override fun d(snapshotId: Long): Fw1 =
        StateListStateRecord<T>(snapshotId, c)

    fun i(): MW0 = c

    fun j(): Int = d

    fun k(): Int = e

    fun l(c: MW0) {
        this.c = c
    }

    fun m(d: Int) {
        this.d = d
    }

    fun n(e: Int) {
        this.e = e
    }
}
