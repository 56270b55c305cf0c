package com.alraro.support

/**
 * Kotlin's StringsKt under its obfuscated name: Q startsWith, bm split, u toIntOrNull, al isBlank;
 * the mask arguments are the decompiled default masks (startsWith: 2 ignoreCase; split: 2 ignoreCase, 4 limit).
 */
object Zx1 {
    @JvmStatic
    fun Q(text: String, prefix: String, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
        text.startsWith(prefix, if (mask and 2 != 0) false else ignoreCase)

    @JvmStatic
    fun bm(text: CharSequence, delimiters: Array<String>, ignoreCase: Boolean, limit: Int, mask: Int, marker: Any?): List<String> =
        text.split(*delimiters, ignoreCase = if (mask and 2 != 0) false else ignoreCase, limit = if (mask and 4 != 0) 0 else limit)

    @JvmStatic
    fun u(text: String): Int? = text.toIntOrNull()

    @JvmStatic
    fun al(text: CharSequence): Boolean = text.isBlank()
}
