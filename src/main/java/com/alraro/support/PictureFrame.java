/*
 * Holds one embedded picture with its MIME type, description, dimensions, colour data and raw
 * bytes, parsed from a ParsableByteArray and handed to media metadata as artwork. read consumes
 * the fields in a fixed order, and each string or byte block comes after an int giving its length.
 * readPictureData copies the image bytes in bounded chunks. equals and hashCode cover every field,
 * comparing the byte array by content, so two frames with identical bytes are equal.
 */
package com.alraro.support;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Picture帧
 */
public final class PictureFrame implements Metadata.Entry {

    /**
     * Upper bound on the copy buffer, so a large declared length does not allocate a buffer of
     * that size up front.
     */
    private static final int READ_CHUNK_SIZE = 8192;

    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType, String description,
                          int width, int height, int colorDepth, int colorCount,
                          byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    public static PictureFrame read(ParsableByteArray reader) {
        int pictureType = reader.readInt();
        int mimeTypeLength = reader.readInt();
        String mimeType =
                StringUtil.normalize(
                        reader.readString(mimeTypeLength, StandardCharsets.US_ASCII));
        int descriptionLength = reader.readInt();
        String description = reader.readString(descriptionLength);
        int width = reader.readInt();
        int height = reader.readInt();
        int colorDepth = reader.readInt();
        int colorCount = reader.readInt();
        int pictureDataLength = reader.readInt();
        // A negative length is rejected here, so readPictureData always gets a value of zero or
        // more.
        if (pictureDataLength < 0) {
            throw new DataException("Invalid picture data length: " + pictureDataLength);
        }
        byte[] pictureData = readPictureData(reader, pictureDataLength);
        return new PictureFrame(
                pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    private static byte[] readPictureData(ParsableByteArray reader, int length) {
        // Example: length 20000 copies 8192, 8192 then 3616 bytes; length 0 gives a zero-size
        // chunk, skips the loop and returns an empty array.
        int chunkSize = Math.min(length, READ_CHUNK_SIZE);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, chunk.length);
            reader.readBytes(chunk, 0, count);
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        // The bytes and picture type go to the builder, which decides whether they replace artwork
        // already set.
        builder.maybeSetArtworkData(pictureData, pictureType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PictureFrame other = (PictureFrame) o;
        return pictureType == other.pictureType
                && mimeType.equals(other.mimeType)
                && description.equals(other.description)
                && width == other.width
                && height == other.height
                && colorDepth == other.colorDepth
                && colorCount == other.colorCount
                && Arrays.equals(pictureData, other.pictureData);
    }

    @Override
    public int hashCode() {
        // Combines the same fields equals compares using the 31 multiplier, with Arrays.hashCode
        // for the bytes so the hash matches content equality.
        int result = 17;
        result = 31 * result + pictureType;
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + colorDepth;
        result = 31 * result + colorCount;
        result = 31 * result + Arrays.hashCode(pictureData);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the MIME type and description, keeping the byte data out of the output.
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }
}
