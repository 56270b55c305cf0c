/*
 * Wraps a click callback and one video bean as a no-argument function that passes that bean to the
 * callback.
 */
package com.alraro.main.ui.videocenter

import com.alraro.common.bean.VideoBean

internal class BeanClickAction(
    private val onItemClick: (VideoBean) -> Unit,
    private val bean: VideoBean,
) : () -> kotlin.Unit {
    override fun invoke() {
        onItemClick(bean)
    }
}
