/*
 * Returns whatever the player manager's cacheUrl reports for the raw URL.
 */
package com.alraro.main.activity

import com.alraro.support.VideoPlayerManager

internal suspend fun evictStaleMediaCacheIfNeededHadCache1(media3Player: VideoPlayerManager, rawUrl: String): Boolean {
        return media3Player.cacheUrl(rawUrl)
    }
