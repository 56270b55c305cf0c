package com.alraro.support;

/**
 * Item IPlayerService.getCurrentItem returns; its users read no member of it.
 */
interface RemoteMediaItem {
}
