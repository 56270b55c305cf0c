package com.alraro.support

/**
 * One choice of the AI creation resolution row: key compared with the selected one, label as shown.
 */
data class ResolutionOption(
    val key: String,
    val label: String
)
