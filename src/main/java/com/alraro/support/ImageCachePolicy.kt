package com.alraro.support

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide's disk cache strategy for preloaded images. */
object ImageCachePolicy {
    @JvmField
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
