/*
 * Turns text into spannables with inline drawables. Bracketed codes found by a regex are looked up
 * in EmojiRegistry, and each code that maps to a non-zero resource id is covered by an ImageSpan
 * of a fixed pixel size. Drawables are loaded through DrawableUtil with the context from
 * AppContextHolder. parseEmoji returns the original string when no code resolves.
 * parseEmojiWithSuffix always returns a builder, with a styled suffix appended after the text.
 */
package com.alraro.support;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EmojiSpans {

    /**
     * These are shared instances: the same span objects are attached to every suffix built below.
     */
    private static ForegroundColorSpan suffixColorSpan = new ForegroundColorSpan(0xFFC8C8C8);
    /**
     * The size is 12 with dip set to true, so the suffix text size scales with screen density.
     */
    private static AbsoluteSizeSpan suffixSizeSpan = new AbsoluteSizeSpan(12, true);
    /**
     * Matches a bracket pair around one or more word characters or characters in the given range,
     * for example "[smile]". The brackets are part of the matched code that is looked up.
     */
    private static final Pattern emojiPattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");

    /**
     * Computed once at class load from 20 and 16 through DensityUtil.dpToPx. Icons are square with
     * these sides.
     */
    private static final int emojiSize = DensityUtil.dpToPx(20);
    private static final int smallEmojiSize = DensityUtil.dpToPx(16);

    /**
     * Covers the whole string, from 0 to its length, with one drawable for resource p, so the
     * image is drawn in place of the text.
     */
    public static CharSequence buildIconText(String str, int p) {
        SpannableStringBuilder builder;
        builder = new SpannableStringBuilder(str);
        Drawable drawable = DrawableUtil.getDrawable(AppContextHolder.getContext(), p);
        drawable.setBounds(0, 0, emojiSize, emojiSize);
        builder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The builder is created lazily on the first code with a registered id, and a string with no
     * such code is returned unchanged. Example: for "hi [smile]" with a non-zero id for "[smile]",
     * the match starts at 3 and the span covers 3 to 10.
     */
    public static CharSequence parseEmoji(String str) {
        SpannableStringBuilder builder;
        Matcher matcher = emojiPattern.matcher(str);
        builder = null;
        boolean isValidCode = false;
        while (matcher.find()) {
            String code = matcher.group();
            Integer resId = EmojiRegistry.getResId(code);
            if (resId == null || resId == 0) {
                continue;
            }
            if (builder == null) {
                builder = new SpannableStringBuilder(str);
            }
            Drawable drawable = DrawableUtil.getDrawable(AppContextHolder.getContext(), resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, emojiSize, emojiSize);
                ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                int start = matcher.start();
                builder.setSpan(span, start, start + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This is set even when the drawable is null, so the builder can be returned without a
            // span for that code.
            isValidCode = true;
        }
        if (isValidCode) {
            return builder;
        }
        return str;
    }

    /**
     * Runs the same scan as parseEmoji but with the smaller icon size. The builder is always
     * returned, with str2 appended and styled by the shared color and size spans. Example: for
     * text "ab" and suffix "xyz", the suffix spans run from 2 to 5.
     */
    public static CharSequence parseEmojiWithSuffix(String str, String str2) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        Matcher matcher = emojiPattern.matcher(str);
        while (matcher.find()) {
            String code = matcher.group();
            Integer resId = EmojiRegistry.getResId(code);
            if (resId == null || resId == 0) {
                continue;
            }
            Drawable drawable = DrawableUtil.getDrawable(AppContextHolder.getContext(), resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, smallEmojiSize, smallEmojiSize);
                ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                int start = matcher.start();
                builder.setSpan(span, start, start + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Taken before the append, so both spans start exactly where the suffix begins.
        int start = builder.length();
        builder.append(str2);
        int end = start + str2.length();
        builder.setSpan(suffixColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(suffixSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The text's emoji with the grey small suffix after it, as parseEmojiWithSuffix. */
    public static CharSequence appendWithHighlight(String text, String suffix) {
        return parseEmojiWithSuffix(text, suffix);
    }
}
