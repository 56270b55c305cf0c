/*
 * Wraps a single required, read-only name string with no default.
 */
package com.alraro.common.bean

data class Liang(
    val name: String
)
