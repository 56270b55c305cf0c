package com.alraro.support

/** The subscriber annotation of the app's event bus (AppEventBus, EventHub): greenrobot's @Subscribe. */
typealias EventSubscriber = org.greenrobot.eventbus.Subscribe
