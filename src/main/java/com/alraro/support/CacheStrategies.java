package com.alraro.support;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide disk-cache settings by use. */
public final class CacheStrategies {

    /** Cover images: the downloaded data and the decoded result are both kept on disk. */
    public static final DiskCacheStrategy COVER = DiskCacheStrategy.ALL;

    private CacheStrategies() {
    }
}
