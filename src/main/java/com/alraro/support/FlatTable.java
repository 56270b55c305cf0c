/*
 * Reads a table from a ByteBuffer in an offset-based layout: init locates the table's vtable, and
 * the helpers turn relative offsets into absolute buffer positions.
 */
package com.alraro.support;

import java.nio.ByteBuffer;

public abstract class FlatTable {
    protected int tableOffset;
    protected ByteBuffer bytes;

    ObjectCache objectCache = ObjectCache.create();

    protected int getIndirect(int offset) {
        return offset + bytes.getInt(offset);
    }

    private int vtableStart;
    private int vtableLength;
    protected int getVtableOffset(int vtableOffset) {
        // A slot at or past the vtable's length gives 0 instead of a read beyond the vtable.
        return vtableOffset < vtableLength ? bytes.getShort(vtableStart + vtableOffset) : 0;
    }

    protected void init(int tableOffset, ByteBuffer bytes) {
        this.bytes = bytes;
        if (bytes != null) {
            this.tableOffset = tableOffset;
            // The int at the table start is a signed distance back to the vtable, whose first
            // short is taken as its length; a null buffer sets all three positions to zero
            // instead.
            vtableStart = this.tableOffset - bytes.getInt(tableOffset);
            vtableLength = this.bytes.getShort(vtableStart);
        } else {
            this.tableOffset = 0;
            vtableStart = 0;
            vtableLength = 0;
        }
    }

    protected int getStringOffset(int o) {
        o += this.tableOffset;
        // skip the size int
        return o + bytes.getInt(o) + 4;
    }

    protected int getVectorLengthAt(int vectorOffset) {
        vectorOffset += tableOffset;
        vectorOffset += bytes.getInt(vectorOffset);
        return bytes.getInt(vectorOffset);
    }
}
