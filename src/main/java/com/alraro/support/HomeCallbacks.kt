package com.alraro.support

import com.alraro.common.bean.BannerBean
import com.alraro.common.bean.VideoBean
import com.alraro.common.bean.VideoClassBean

/** The home page's clicks, handed to whoever hosts it. */
interface HomeCallbacks {

    fun onVideoClick(video: VideoBean)

    fun onCategoryClick(category: VideoClassBean, position: Int)

    fun onBannerClick(index: Int, banner: BannerBean)
}
