package com.alraro.support;

/**
 * Holds the kind of event passed to EventChannel.onEvent.
 */
final class EventInfo {
    private EventInfo() {
    }

    enum Type {
    }
}
