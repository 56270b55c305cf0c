/*
 * Holds one creation job as a plain mutable record. Every getter returns its field unchanged and
 * every setter stores its argument without checks, so the list parser, the polling updates and the
 * cache all read and write the same values with no conversion in between.
 */
package com.alraro.common.bean;

import java.util.List;

/**
 * One AI creation work (text2img / img2video): built from the list and polling replies, and kept
 * in the local list cache with fastjson under these property names. Java, so the Kotlin callers
 * see platform types: some treat images and thumb as nullable, others not.
 */
public class AiImageBean {

    /**
     * Text properties stay null until set; no setter replaces null with an empty string.
     */
    private String jobId;
    private String status;
    private String message;
    private String type;
    private String model;
    /**
     * The list given to setImages is kept by reference, and getImages hands back that same list,
     * so a caller that changes it changes this bean; it stays null until set.
     */
    private List<String> images;
    private String thumb;
    /**
     * The numeric properties are primitives, so a bean never given one reads 0 (0.0 for elapsed)
     * rather than null.
     */
    private int imageCount;
    private double elapsed;
    private int progress;
    private String prompt;
    private String createdAt;
    private String resolution;
    private String videoDownloadUrl;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public double getElapsed() {
        return elapsed;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getVideoDownloadUrl() {
        return videoDownloadUrl;
    }

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }
}
