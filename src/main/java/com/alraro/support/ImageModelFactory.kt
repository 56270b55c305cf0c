package com.alraro.support

import com.bumptech.glide.load.model.GlideUrl

/** The Glide model of an image address; null for a blank one. */
object ImageModelFactory {
    fun create(url: String?): GlideUrl? = if (url.isNullOrBlank()) null else GlideUrl(url)
}
