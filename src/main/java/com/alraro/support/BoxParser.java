/*
 * Scans a run of length-prefixed boxes for one entry that holds two key/value pairs and turns it
 * into a single TemporalLayerConfig wrapped in media3 Metadata. parseBox skips a 12-byte header,
 * then walks boxes up to the limit, jumping over each non-matching box by its size. For the
 * matching entry it maps key 0's value through parseFieldValue and pairs the result with key 1's
 * value. A size below 8, an unmapped value or no match returns null, and the reader is left
 * wherever parsing stopped.
 */
package com.alraro.support;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.Metadata;

public abstract class BoxParser {
    /**
     * Maps a code: 12 gives 240 and 13 gives 120. For 21 it reads one more nested header, which
     * must fit before limit i2, be at least 12 bytes and carry the expected type, and then returns
     * the next unsigned byte. Any other case returns the sentinel -2147483647.
     */
    private static int parseFieldValue(int i, ParsableByteArray parsableByteArray, int i2) {
        if (i == 12) {
            return 240;
        }
        if (i == 13) {
            return 120;
        }
        if (i != 21) {
            return -2147483647;
        }
        if (parsableByteArray.bytesLeft() < 8 || parsableByteArray.getPosition() + 8 > i2) {
            return -2147483647;
        }
        int size = parsableByteArray.readInt();
        int type = parsableByteArray.readInt();
        if (size < 12 || type != 1936877170) {
            return -2147483647;
        }
        return parsableByteArray.readUnsignedByte();
    }

    public static Metadata parseBox(ParsableByteArray parsableByteArray, int i) {
        parsableByteArray.skipBytes(12);
        while (parsableByteArray.getPosition() < i) {
            int start = parsableByteArray.getPosition();
            int size = parsableByteArray.readInt();
            if (size < 8) {
                return null;
            }
            if (parsableByteArray.readInt() == 1935766900) {
                // Below 20 bytes a matching entry cannot hold the two key/value pairs.
                if (size < 20) {
                    return null;
                }
                parsableByteArray.skipBytes(4);
                // If no key 0 pair appears, i2 stays -1, which parseFieldValue rejects; i3
                // defaults to 0.
                int i2 = -1;
                int i3 = 0;
                for (int i4 = 0; i4 < 2; i4++) {
                    int key = parsableByteArray.readShort();
                    int value = parsableByteArray.readShort();
                    if (key == 0) {
                        i2 = value;
                    } else if (key == 1) {
                        i3 = value;
                    }
                }
                int parseFieldValue = parseFieldValue(i2, parsableByteArray, i);
                if (parseFieldValue == -2147483647) {
                    return null;
                }
                return new Metadata(new Metadata.Entry[]{new TemporalLayerConfig(parseFieldValue, i3)});
            }
            parsableByteArray.setPosition(start + size);
        }
        return null;
    }
}
