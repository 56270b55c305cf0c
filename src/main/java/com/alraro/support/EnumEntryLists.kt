package com.alraro.support

/** The entries list of an enum, from its values(), as the decompiled enums make it. */
object EnumEntryLists {
    @JvmStatic
    fun <E : Enum<E>> of(values: Array<E>): EnumEntryList<E> = Entries(values.toList())

    private class Entries<E : Enum<E>>(entries: List<E>) : EnumEntryList<E>, List<E> by entries
}
