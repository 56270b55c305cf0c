/*
 * Contract for an object that exposes a channel handle, receives timed events of a given kind, and
 * can be started.
 */
package com.alraro.support;

public interface EventChannel {
    ChannelHandle getChannel();

    void onEvent(long j, EventInfo.Type kind, String str);

    void start();
}
