package com.alraro.support;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus as the Compose screens name it: greenrobot's default EventBus (@EventSubscriber). */
public final class EventCenter {

    private EventCenter() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
