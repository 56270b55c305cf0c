package com.alraro.support

import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.random.Random

/**
 * The viewer count a LiveCard shows for a room: a starting value fixed by the room's uid, then a
 * small step up or down on each refresh.
 */
private val lastCounts = ConcurrentHashMap<String, Int>()

/** Between 1000 and 9999, the same for the same uid. */
internal fun baseCount(uid: String): Int = 1000 + abs(uid.hashCode() % 9000)

/** The last count for this uid moved by -30..80, never below half its base. */
internal fun nextCount(uid: String): Int {
    val base = baseCount(uid)
    val next = maxOf(base / 2, (lastCounts[uid] ?: base) + Random.nextInt(-30, 81))
    lastCounts[uid] = next
    return next
}

/** Plain digits below 10000; from 10000 one decimal in 万 units, a trailing ".0" dropped (12345 → "1.2万"). */
internal fun formatCount(count: Int): String {
    if (count >= 10000) {
        var w = String.format("%.1f", count / 10000f)
        if (w.endsWith(".0")) w = w.substring(0, w.length - 2)
        return w + "万"
    }
    return count.toString()
}
