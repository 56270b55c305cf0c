package com.alraro.support;

/** A fixed set of slots over one source (see EightSlotPipeline). */
public abstract class SlotPipeline {
    protected final SlotSource source;
    protected final Slot[] slots;

    protected SlotPipeline(SlotSource source, Slot[] slots) {
        this.source = source;
        this.slots = slots;
    }
}
