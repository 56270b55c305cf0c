package com.alraro.main.bean

/**
 * One startup popup image of the "tanchuang" list.
 */
data class AdBean(
    val image: String = ""
)
