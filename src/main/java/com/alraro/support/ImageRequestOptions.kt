package com.alraro.support

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Glide options shared by the screens' image loads. */
object ImageRequestOptions {
    /** The promote page's QR code: fetched fresh each time (it can be refreshed), shown untransformed. */
    @JvmField
    val QR_IMAGE: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .dontTransform()
}
