package com.alraro.support;

/**
 * What EventChannel.getChannel hands out; its users read no member of it.
 */
interface ChannelHandle {
}
