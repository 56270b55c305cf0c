/*
 * Holds the remote AI settings as an immutable value: option lists for function tabs, models,
 * resolutions and steps, a pricing map, default parameters, watermark strings, duration limits,
 * the poll interval, an input-image size cap and the text-to-video switch. The full constructor
 * stores every argument as given. The masked constructor swaps selected arguments for empty or
 * zero defaults before delegating, and the seven-argument constructor reaches it with a fixed
 * mask. equals and hashCode cover all fourteen fields, so a change in any list, map or value gives
 * an unequal config.
 */
package com.alraro.support;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 远程下发的 AI 配置。
 */
public final class AiRemoteConfig {

    // ======================= 基本信息 =======================
    private final List<AiFuncTab> types;
    private final List<AiModel> models;
    /**
     * General resolution list, kept apart from the image and video lists below; only those two can
     * be defaulted by the mask.
     */
    private final List<AiResolution> resolutions;
    private final List<AiResolution> resolutionsImage;    // 图片分辨率
    private final List<AiResolution> resolutionsVideo;    // 视频分辨率
    /**
     * Step options, which are never defaulted because no mask bit covers them.
     */
    private final List<Integer> steps;

    // ======================= 计费与参数 =======================
    private final Map<String, Integer> pricing;
    /**
     * Float values keyed by name; bit 0x80 of the mask replaces this map with MapUtils.emptyMap().
     */
    private final Map<String, Float> defaultParams;
    /**
     * Bits 0x100 and 0x200 replace this field and watermarkImage with an empty string.
     */
    private final String watermark;
    private final String watermarkImage;

    // ======================= 限制 =======================
    private final Map<String, Integer> maxDurations;
    /** 轮询间隔（毫秒） */
    private final int pollIntervalMs;
    /** 输入图片最大字节数 */
    private final long maxInputImageBytes;
    /** 是否启用文生视频 */
    private final boolean t2vEnabled;

    /**
     * Assigns each argument as given, without copies or null checks. equals and hashCode later
     * call methods on every reference field, so each one must be non-null.
     */
    public AiRemoteConfig(
            List<AiFuncTab> types,
            List<AiModel> models,
            List<AiResolution> resolutions,
            List<AiResolution> resolutionsImage,
            List<AiResolution> resolutionsVideo,
            List<Integer> steps,
            Map<String, Integer> pricing,
            Map<String, Float> defaultParams,
            String watermark,
            String watermarkImage,
            Map<String, Integer> maxDurations,
            int pollIntervalMs,
            long maxInputImageBytes,
            boolean t2vEnabled
    ) {
        this.types = types;
        this.models = models;
        this.resolutions = resolutions;
        this.resolutionsImage = resolutionsImage;
        this.resolutionsVideo = resolutionsVideo;
        this.steps = steps;
        this.pricing = pricing;
        this.defaultParams = defaultParams;
        this.watermark = watermark;
        this.watermarkImage = watermarkImage;
        this.maxDurations = maxDurations;
        this.pollIntervalMs = pollIntervalMs;
        this.maxInputImageBytes = maxInputImageBytes;
        this.t2vEnabled = t2vEnabled;
    }

    /** 按 defaultsMask 的位给未传入的参数填默认值。 */
    public AiRemoteConfig(
            List<AiFuncTab> types,
            List<AiModel> models,
            List<AiResolution> resolutions,
            List<AiResolution> resolutionsImage,
            List<AiResolution> resolutionsVideo,
            List<Integer> steps,
            Map<String, Integer> pricing,
            Map<String, Float> defaultParams,
            String watermark,
            String watermarkImage,
            Map<String, Integer> maxDurations,
            int pollIntervalMs,
            long maxInputImageBytes,
            boolean t2vEnabled,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Each set bit picks a default: 0x8 and 0x10 empty the image and video resolutions, 0x80
        // and 0x400 empty defaultParams and maxDurations, 0x100 and 0x200 blank the watermarks,
        // 0x800 and 0x1000 zero the poll interval and byte cap, and 0x2000 clears t2vEnabled. All
        // other arguments pass through unchanged, and marker is not read.
        this(types, models, resolutions,
                (defaultsMask & 8) != 0 ? ListUtils.emptyList() : resolutionsImage,
                (defaultsMask & 0x10) != 0 ? ListUtils.emptyList() : resolutionsVideo,
                steps, pricing,
                (defaultsMask & 0x80) != 0 ? MapUtils.emptyMap() : defaultParams,
                (defaultsMask & 0x100) != 0 ? "" : watermark,
                (defaultsMask & 0x200) != 0 ? "" : watermarkImage,
                (defaultsMask & 0x400) != 0 ? MapUtils.emptyMap() : maxDurations,
                (defaultsMask & 0x800) != 0 ? 0 : pollIntervalMs,
                (defaultsMask & 0x1000) != 0 ? 0L : maxInputImageBytes,
                (defaultsMask & 0x2000) != 0 ? false : t2vEnabled);
    }

    /**
     * No getter exists for pricing; only equals, hashCode and toString read it.
     */
    public final List<AiFuncTab> getTypes() { return types; }
    public final List<AiModel> getModels() { return models; }
    public final List<AiResolution> getResolutions() { return resolutions; }
    public final List<AiResolution> getResolutionsImage() { return resolutionsImage; }
    public final List<AiResolution> getResolutionsVideo() { return resolutionsVideo; }
    public final List<Integer> getSteps() { return steps; }
    public final Map<String, Float> getDefaultParams() { return defaultParams; }
    public final String getWatermark() { return watermark; }
    public final String getWatermarkImage() { return watermarkImage; }
    public final Map<String, Integer> getMaxDurations() { return maxDurations; }
    public final int getPollIntervalMs() { return pollIntervalMs; }
    public final long getMaxInputImageBytes() { return maxInputImageBytes; }
    public final boolean isT2vEnabled() { return t2vEnabled; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AiRemoteConfig)) return false;
        AiRemoteConfig that = (AiRemoteConfig) o;
        // Primitive fields are compared first, so mismatched numbers or flags return false before
        // any list or map comparison runs.
        return pollIntervalMs == that.pollIntervalMs
                && maxInputImageBytes == that.maxInputImageBytes
                && t2vEnabled == that.t2vEnabled
                && types.equals(that.types)
                && models.equals(that.models)
                && resolutions.equals(that.resolutions)
                && resolutionsImage.equals(that.resolutionsImage)
                && resolutionsVideo.equals(that.resolutionsVideo)
                && steps.equals(that.steps)
                && pricing.equals(that.pricing)
                && defaultParams.equals(that.defaultParams)
                && watermark.equals(that.watermark)
                && watermarkImage.equals(that.watermarkImage)
                && maxDurations.equals(that.maxDurations);
    }

    @Override
    public int hashCode() {
        // Folds all fourteen fields with multiplier 31 in declaration order, covering the same
        // fields that equals compares.
        return ((((((((((((types.hashCode() * 31 + models.hashCode()) * 31 + resolutions.hashCode()) * 31
                + resolutionsImage.hashCode()) * 31 + resolutionsVideo.hashCode()) * 31 + steps.hashCode()) * 31
                + pricing.hashCode()) * 31 + defaultParams.hashCode()) * 31 + watermark.hashCode()) * 31
                + watermarkImage.hashCode()) * 31 + maxDurations.hashCode()) * 31 + Integer.hashCode(pollIntervalMs)) * 31
                + Long.hashCode(maxInputImageBytes)) * 31 + Boolean.hashCode(t2vEnabled);
    }

    @Override
    public String toString() {
        return "AiRemoteConfig(types=" + types + ", models=" + models
                + ", resolutions=" + resolutions
                + ", resolutionsImage=" + resolutionsImage
                + ", resolutionsVideo=" + resolutionsVideo
                + ", steps=" + steps
                + ", pricing=" + pricing + ", defaultParams=" + defaultParams
                + ", watermark=" + watermark + ", watermarkImage=" + watermarkImage
                + ", maxDurations=" + maxDurations
                + ", pollIntervalMs=" + pollIntervalMs
                + ", maxInputImageBytes=" + maxInputImageBytes
                + ", t2vEnabled=" + t2vEnabled
                + ")";
    }

    /** Only the lists and the pricing; the rest at their defaults (empty, 0, false). */
    public AiRemoteConfig(
            List<AiFuncTab> types,
            List<AiModel> models,
            List<AiResolution> resolutions,
            List<AiResolution> resolutionsImage,
            List<AiResolution> resolutionsVideo,
            List<Integer> steps,
            Map<String, Integer> pricing
    ) {
        // Mask 0x3F80 sets bits 0x80 through 0x2000. The nulls and zeros here therefore become
        // empty defaultParams and maxDurations, empty watermarks, a zero interval and byte cap,
        // and false. Bits 0x8 and 0x10 stay clear, so both resolution lists are kept as passed.
        this(types, models, resolutions, resolutionsImage, resolutionsVideo, steps, pricing,
                null, null, null, null, 0, 0L, false, 0x3F80, null);
    }
}
