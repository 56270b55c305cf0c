/*
 * Holds five ints and a flag as public mutable fields, compared by value. Two instances are equal
 * when all six fields match, and hashCode hashes those same fields, so equal instances hash alike.
 * Changing a field changes the hash.
 */
package com.alraro.support;

public final class SlotState {

    public int primary;

    public int secondary;

    public int tertiary;

    public int quaternary;

    public int quinary;

    public boolean flagged;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SlotState)) {
            return false;
        }
        SlotState slotState = (SlotState) object;
        return this.primary == slotState.primary && this.secondary == slotState.secondary && this.tertiary == slotState.tertiary && this.quaternary == slotState.quaternary && this.quinary == slotState.quinary && this.flagged == slotState.flagged;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.primary, this.secondary, this.tertiary, this.quaternary, this.quinary, this.flagged);
    }
}
