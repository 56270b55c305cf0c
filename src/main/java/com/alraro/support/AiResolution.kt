package com.alraro.support

/**
 * One output size of the AI creation config's resolution lists: id, label as shown, and size in
 * pixels.
 */
data class AiResolution(
    val id: String,
    val label: String,
    val width: Int,
    val height: Int
)
