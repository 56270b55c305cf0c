package com.alraro.common.bean

/**
 * One video category of the config's video_class list. Every parameter has a default, so fastjson
 * gets a no-argument constructor; isChecked marks the category the user picked.
 */
data class VideoClassBean(
    var id: Int = 0,
    var name: String = "",
    var isChecked: Boolean = false
)
