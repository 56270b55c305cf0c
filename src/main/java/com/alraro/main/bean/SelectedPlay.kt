/*
 * Groups a label, value and odds as three required strings with no JSON key mapping.
 */
package com.alraro.main.bean

data class SelectedPlay(
    val label: String,
    val value: String,
    val odds: String
)
