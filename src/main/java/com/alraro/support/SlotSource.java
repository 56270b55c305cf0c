package com.alraro.support;

/** What a SlotPipeline draws from; EightSlotPipeline only passes it on. */
public interface SlotSource {
}
