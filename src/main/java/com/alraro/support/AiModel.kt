package com.alraro.support

/**
 * One model of the AI creation config: id, name as shown, and the kind of job it runs (for
 * example "text2img").
 */
data class AiModel(
    val id: String,
    val name: String,
    val type: String
)
