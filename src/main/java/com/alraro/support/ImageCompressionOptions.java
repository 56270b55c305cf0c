/*
 * Holds one image compression job: output size, format, quality, input and output paths and a
 * callback. All of these are fixed at construction. The two URIs start null and are set later
 * through their setters.
 */
package com.alraro.support;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageCompressionOptions {
    private int outputWidth;
    private int outputHeight;
    private Bitmap.CompressFormat compressFormat;
    /**
     * Stored as given; the constructor does not check its range.
     */
    private int quality;
    /**
     * Null until setSourceUri is called.
     */
    private Uri sourceUri;
    /**
     * Null until setDestinationUri is called.
     */
    private Uri destinationUri;
    private String inputPath;
    private String outputPath;
    private CompressCallback callback;

    /**
     * Width comes before height and quality before the paths. Swapping two int or two String
     * arguments still compiles but mixes the settings up.
     */
    public ImageCompressionOptions(int outputWidth, int outputHeight, Bitmap.CompressFormat compressFormat, int quality, String inputPath, String outputPath, CompressCallback callback) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.compressFormat = compressFormat;
        this.quality = quality;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.callback = callback;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public int getQuality() {
        return quality;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public Uri getDestinationUri() {
        return destinationUri;
    }

    public CompressCallback getCallback() {
        return callback;
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void setDestinationUri(Uri destinationUri) {
        this.destinationUri = destinationUri;
    }
}
