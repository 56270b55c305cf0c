package com.alraro.support

import com.alraro.common.bean.VideoBean

/**
 * One page of AI short-drama videos (a category page or a search page) as the video center shows
 * it; an empty page is the end of the list.
 */
class AiShortDramaPage(
    val videos: List<VideoBean>,
    val hasMore: Boolean
)
