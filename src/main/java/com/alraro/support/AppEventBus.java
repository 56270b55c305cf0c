package com.alraro.support;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: greenrobot's default EventBus (subscribers use @Subscribe).
 */
public final class AppEventBus {

    private AppEventBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
