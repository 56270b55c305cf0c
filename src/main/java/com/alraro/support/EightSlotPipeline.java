/*
 * Builds a SlotPipeline over the given source with eight freshly created DefaultSlot instances.
 */
package com.alraro.support;

public final class EightSlotPipeline extends SlotPipeline {
    public EightSlotPipeline(SlotSource drawable) {
        super(drawable, createSlots());
    }

    /**
     * Each call makes a new array and new slots, so two pipelines never share a slot.
     */
    private static Slot[] createSlots() {
        Slot[] slots = new Slot[8];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new DefaultSlot();
        }
        return slots;
    }
}
