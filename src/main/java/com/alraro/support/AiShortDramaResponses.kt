package com.alraro.support

/**
 * Gson replies of AiShortDramaApi; every field may be missing, so all are nullable.
 */
class CategoriesResponse(
    val categories: List<com.alraro.main.ui.videocenter.VideoCenterCategories.Category>? = null
)

class ListResponse(
    val list: List<Any>? = null
)

class DetailResponse(
    val sid: String? = null,
    val episodes: List<Any>? = null
)

class PlaybackResponse(
    val playUrl: String? = null
)
