package com.alraro.support

/** An enum's entries as an immutable list (Kotlin's EnumEntries), as the decompiled enums name it. */
interface EnumEntryList<E : Enum<E>> : List<E>
