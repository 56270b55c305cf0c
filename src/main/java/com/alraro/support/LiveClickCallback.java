package com.alraro.support;

import com.alraro.common.bean.LiveBean;

/**
 * Told when a live room card is clicked: the room, the list's cache key and its position in the list.
 */
public interface LiveClickCallback {
    void onLiveClicked(LiveBean live, String storgeKey, int position);

    /** The name the Compose page calls; same as onLiveClicked. */
    default void onLiveClick(LiveBean live, String storgeKey, int position) {
        onLiveClicked(live, storgeKey, position);
    }
}
