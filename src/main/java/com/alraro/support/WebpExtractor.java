/*
 * A media3 Extractor for WebP images. sniff peeks at the first twelve bytes without consuming
 * them, checking the tag at offset 0 and the tag at offset 8. init, read and seek are passed
 * straight to a SingleSampleExtractor built for the image/webp MIME type.
 */
package com.alraro.support;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.EOFException;
import java.io.IOException;

/**
 * 专门用于WEBP文件的媒体提取器
 */
public final class WebpExtractor implements Extractor {

    /**
     * 一个可重用的工具类，用于读取基本类型
     */
    private final ParsableByteArray scratch = new ParsableByteArray(4);

    /**
     * WebP读取器-单帧
     */
    private final SingleSampleExtractor webpReader;

    public WebpExtractor() {
        webpReader = new SingleSampleExtractor(-1,-1,"image/webp");
    }

    @Override
    public void seek(long position, long timeUs) {
        webpReader.seek(position, timeUs);
    }

    @Override
    public void release() { // 空实现
    }

    @Override
    public void init(ExtractorOutput output) {
        webpReader.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return webpReader.read(input, seekPosition);
    }

    /**
     * 检查文件是否是WebP
     *
     * @param input The {@link MediaInput} to peek from.
     * @return {@code true} if the input begins with WebP, {@code false} otherwise.
     */
    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        scratch.reset(4);
        // Peeking leaves the read position unchanged, so a later read still starts at the
        // beginning of the input.
        input.peekFully(scratch.getData(), 0, 4);
        // 检查文件头 "RIFF"
        if (scratch.readUnsignedInt() != 1380533830L) {
            return false;
        }
        // Skips the four bytes between the two tags.
        input.advancePeekPosition(4);
        scratch.reset(4);
        input.peekFully(scratch.getData(), 0, 4);
        // 检查格式标识 "WEBP"
        return scratch.readUnsignedInt() == 1464156752L;
    }
}
