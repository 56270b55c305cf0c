/*
 * Builds the chip for one LazyRow position. It reads the bean at index, marks it selected when its
 * id equals selectedId, and wraps the click in a CategoryClickAction bound to that bean and index.
 */
package com.alraro.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alraro.common.bean.VideoClassBean

internal class CategoryRowItem(
    private val categories: List<VideoClassBean>,
    private val selectedId: Int,
    private val onCategoryClick: (VideoClassBean, Int) -> Unit
) {
    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        val bean = categories[index]
        val isSelected = bean.id == selectedId
        val onClick = CategoryClickAction(
            onCategoryClick = onCategoryClick,
            bean = bean,
            index = index
        )::onClick
        CategoryItem(bean = bean, isSelected = isSelected, onClick = onClick)
    }
}
