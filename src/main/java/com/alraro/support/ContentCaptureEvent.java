/*
 * Immutable value object pairing an event id, timestamp and type with an optional structure
 * snapshot, with equals, hashCode and toString all covering those four fields.
 */
package com.alraro.support;

final class ContentCaptureEvent {
    private final int id;
    private final long timestamp;
    private final ContentCaptureEventType type;
    private final StructureSnapshot structureCompat;

    public ContentCaptureEvent(int id, long timestamp, ContentCaptureEventType type, StructureSnapshot structureCompat) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    public final int getId() {
        return this.id;
    }

    public final StructureSnapshot getStructureCompat() {
        return this.structureCompat;
    }

    public final ContentCaptureEventType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentCaptureEvent)) return false;
        ContentCaptureEvent that = (ContentCaptureEvent) other;
        if (this.id != that.id) return false;
        if (this.timestamp != that.timestamp) return false;
        // The type is compared by reference, not through equals.
        if (this.type != that.type) return false;
        // A null snapshot is allowed here and in hashCode, where it contributes 0.
        return EqualityUtils.areEqual(this.structureCompat, that.structureCompat);
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order equals checks them, each step multiplying by 31, so
        // equal events always hash alike.
        int result = Integer.hashCode(this.id);
        result = 31 * result + Long.hashCode(this.timestamp);
        // type.hashCode is called directly, so a null type throws here although a null snapshot
        // does not.
        result = 31 * result + this.type.hashCode();
        StructureSnapshot compat = this.structureCompat;
        result = 31 * result + (compat == null ? 0 : compat.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ContentCaptureEvent(id=" + this.id + ", timestamp=" + this.timestamp + ", type=" + this.type + ", structureCompat=" + this.structureCompat + ')';
    }
}
