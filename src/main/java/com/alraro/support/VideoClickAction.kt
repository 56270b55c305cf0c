/*
 * Binds one VideoBean to onClick: invoking it calls onClick(bean) and returns Unit.
 */
package com.alraro.support

import com.alraro.common.bean.VideoBean

internal class VideoClickAction(private val onClick: (VideoBean) -> Any, private val bean: VideoBean) : () -> Any {
    override fun invoke(): Any { onClick(bean); return kotlin.Unit }
}
