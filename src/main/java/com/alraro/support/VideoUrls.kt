package com.alraro.support

/** A video or image address as every load uses it (ImageLoader.normalizeUrl). */
fun normalizeUrl(url: String?): String? = ImageLoader.normalizeUrl(url)
