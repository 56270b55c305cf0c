package com.alraro.support;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus as some pages name it: greenrobot's default EventBus, the same one AppEventBus hands out.
 */
public final class EventHub {

    private EventHub() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
