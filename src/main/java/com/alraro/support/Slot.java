package com.alraro.support;

/** One stage of a SlotPipeline. */
public interface Slot {
}
