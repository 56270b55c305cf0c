/*
 * Captures a bean and its index so a chip's no-argument click calls onCategoryClick with both.
 */
package com.alraro.support

import com.alraro.common.bean.VideoClassBean

internal class CategoryClickAction(
    private val onCategoryClick: (VideoClassBean, Int) -> Unit,
    private val bean: VideoClassBean,
    private val index: Int
) {
    fun onClick() {
        onCategoryClick(bean, index)
    }
}
