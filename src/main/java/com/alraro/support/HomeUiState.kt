package com.alraro.support

import com.alraro.common.bean.BannerBean
import com.alraro.common.bean.VideoBean
import com.alraro.common.bean.VideoClassBean

/**
 * What the home page shows: the video categories (selectedCategoryId -1 is "all"), the banners, the loaded
 * videos with the next page to load, and the loading flags.
 */
data class HomeUiState(
    val categories: List<VideoClassBean> = emptyList(),
    val selectedCategoryId: Int = -1,
    val banners: List<BannerBean> = emptyList(),
    val videos: List<VideoBean> = emptyList(),
    val page: Int = 1,
    val hasMore: Boolean = true,
    val isInitialLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val error: String? = null
)
