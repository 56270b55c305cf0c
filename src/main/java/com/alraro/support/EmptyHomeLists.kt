package com.alraro.support

import com.alraro.common.bean.VideoBean
import com.alraro.common.bean.VideoClassBean

/** The empty lists the home page's state starts from and is reset to. */
object EmptyHomeLists {

    @JvmStatic
    fun emptyCategories(): List<VideoClassBean> = emptyList()

    @JvmStatic
    fun emptyVideos(): List<VideoBean> = emptyList()
}
