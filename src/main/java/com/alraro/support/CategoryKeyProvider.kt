package com.alraro.support

import com.alraro.common.bean.VideoClassBean

@JvmInline
@Suppress("NOTHING_TO_INLINE")
internal value class CategoryKeyProvider(
    private val categories: List<VideoClassBean>
) {
    // Looks the item up but reports no content type
    inline fun getItem(index: Int): Any? {
        // Throws for an index outside categories, even though the result is discarded.
        categories[index]
        return null
    }
}
