package com.alraro.support;

import com.alraro.common.bean.LiveBean;

/**
 * Asks the home screen to enter a live room, with the room's SDK and live type.
 */
public class LiveEnterEvent {

    private final LiveBean bean;
    private final int sdkType;
    private final int liveType;

    public LiveEnterEvent(LiveBean bean, int sdkType, int liveType) {
        this.bean = bean;
        this.sdkType = sdkType;
        this.liveType = liveType;
    }
}
