package com.alraro.support;

/** The slot EightSlotPipeline fills its eight stages with. */
public class DefaultSlot implements Slot {
}
