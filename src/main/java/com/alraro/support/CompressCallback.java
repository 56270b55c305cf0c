package com.alraro.support;

/**
 * Told when an image compression (ImageCompressionOptions) is done; its users call no member of it yet.
 */
public interface CompressCallback {
}
