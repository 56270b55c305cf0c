package com.alraro.support

/**
 * Kotlin's CollectionsKt under its obfuscated name: p lastIndex, as firstOrNull, at getOrNull,
 * bw take, y collectionSizeOrDefault, bv sortedWith, bf maxOrNull.
 */
object Ns {
    @JvmStatic
    fun p(list: List<*>): Int = list.lastIndex

    @JvmStatic
    @JvmName("as")
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()

    @JvmStatic
    fun at(list: List<*>, index: Int): Any? = list.getOrNull(index)

    @JvmStatic
    fun bw(iterable: Iterable<*>, n: Int): List<*> = iterable.take(n)

    @JvmStatic
    fun y(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default

    @JvmStatic
    fun <T> bv(iterable: Iterable<T>, comparator: Comparator<in T>): List<T> = iterable.sortedWith(comparator)

    @JvmStatic
    fun <T : Comparable<T>> bf(iterable: Iterable<T>): T? = iterable.maxOrNull()
}
