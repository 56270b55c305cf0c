/*
 * Stores one Int in a chain of IntStateStateRecord objects that starts at b. Reads resolve a
 * record through xt1.ac together with this object. In g, an equal value is skipped; any other
 * value is written into the record that xt1.X returns, inside a block synchronized on xt1.M(), and
 * the write snapshot is then passed to xt1.V. In the merge step f, the current record is kept only
 * when it holds the same number as the applied one.
 */
package com.alraro.support

abstract class SnapshotMutableIntStateImpl(value: Int) : Ew1(), MK0, Et1 {

    private var b: IntStateStateRecord

    init {
        val snapshot = xt1.K()
        val record = IntStateStateRecord(snapshot.i(), value)
        // outside the global snapshot a second record is chained in
        if (snapshot !is o40) {
            record.g(IntStateStateRecord(ot1.c(1), value))
        }
        b = record
    }

    override fun F(value: Fw1) {
        b = value as IntStateStateRecord
    }

    override fun c(): Gt1 = It1.n()

    override fun d(): Int = (xt1.ac(b, this) as IntStateStateRecord).i()

    override fun f(previous: Fw1, current: Fw1, applied: Fw1): Fw1? {
        val currentRecord = current as IntStateStateRecord
        val appliedRecord = applied as IntStateStateRecord
        // Example: current 4 and applied 4 return current; current 4 and applied 6 return null.
        return if (currentRecord.i() == appliedRecord.i()) {
            current
        } else {
            null
        }
    }

    override fun g(value: Int) {
        val current = xt1.I(b) as IntStateStateRecord
        // Writing the value already held creates no record and never reaches xt1.V.
        if (current.i() != value) {
            val record = b
            val snapshot = synchronized(xt1.M()) {
                val writeSnapshot = ht1.e.c()
                (xt1.X(record, this, writeSnapshot, current) as IntStateStateRecord).j(value)
                writeSnapshot
            }
            xt1.V(snapshot, this)
        }
    }

    override fun toString(): String =
        "MutableIntState(value=" + (xt1.I(b) as IntStateStateRecord).i() + ")@" + hashCode()

    override fun w(): Fw1 = b

    private class IntStateStateRecord(snapshotId: Long, private var c: Int) : Fw1(snapshotId) {

        override fun c(value: Fw1) {
            c = (value as IntStateStateRecord).c
        }

        override fun d(snapshotId: Long): Fw1 =
            IntStateStateRecord(snapshotId, c)

        fun i(): Int = c

        fun j(value: Int) {
            c = value
        }
    }
}
