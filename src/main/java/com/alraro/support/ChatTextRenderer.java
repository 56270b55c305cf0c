/*
 * Turns live chat records into spannable text for a TextView. System messages get one flat color,
 * while other lines get optional badge images, a colored nickname and a tail that depends on the
 * message type. Each badge is a single space carrying a CenteredImageSpan, and its drawable comes
 * from loadBadgeDrawable, which caches one drawable per resource id and hands out copies. Helpers
 * also build digit-image numbers, tip text and compact counts.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

import com.alraro.live.bean.LiveChatBean;

import java.util.HashMap;
import java.util.Map;

public abstract class ChatTextRenderer {
    /**
     * Maps a resource id, boxed as an Integer, to the first drawable loaded for it. Every method
     * here shares it, and no code in this class removes entries.
     */
    private static final Map drawableCache = new HashMap();
    public static final int[] nameColors = {-50384, -27392, -10742, -13318311, -13455898, -16087809, -5287202};
    /**
     * Created together with smallSizeSpan on the first formatCount call and reused for every later
     * result, so checking this field alone guards both.
     */
    private static StyleSpan boldStyle;
    private static AbsoluteSizeSpan smallSizeSpan;

    /** Image span that is vertically centered on the surrounding text. */
    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        /**
         * Returns the drawable width and rewrites the line metrics so the image is centered on the
         * text's vertical middle. Example: ascent -30, descent 10 and drawable height 16 give
         * halfText 20 and halfDrawable 8, so ascent and top become -18 and descent and bottom
         * become -2, centered on -10. Using bounds.right as the width relies on the bounds
         * starting at x 0, as every setBounds call here does.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            Drawable drawable = getDrawable();
            Rect bounds = drawable.getBounds();
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
                int descent = paintMetrics.descent;
                int ascent = paintMetrics.ascent;
                int drawableHeight = bounds.bottom - bounds.top;
                int halfText = (descent - ascent) / 2;
                int halfDrawable = drawableHeight / 2;
                fontMetricsInt.ascent = (ascent + halfText) - halfDrawable;
                fontMetricsInt.top = (ascent + halfText) - halfDrawable;
                fontMetricsInt.bottom = halfText + ascent + halfDrawable;
                fontMetricsInt.descent = ascent + halfText + halfDrawable;
            }
            return bounds.right;
        }

        /**
         * Shifts the canvas so the image top sits at the text middle minus half the image height.
         * Baseline 100, ascent -30, descent 10 and height 16 give 100 - 30 + 20 - 8 = 82, so the
         * image spans 82 to 98. save and restore keep the shift from leaking into later drawing.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            canvas.translate(x, y + fontMetricsInt.ascent + ((fontMetricsInt.descent - fontMetricsInt.ascent) / 2) - (drawable.getBounds().bottom / 2));
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Character style that paints text with a horizontal linear gradient; as an UpdateAppearance
     * span it changes only drawing, not text layout.
     */
    public static class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
        private final int[] colors;
        private final float[] positions;
        private final float width;

        public GradientTextStyle(int startColor, int middleColor, int endColor) {
            this(new int[]{startColor, middleColor, endColor}, -1.0f);
        }

        public GradientTextStyle(int[] colorArray, float gradientWidth) {
            // Null or empty input falls back to two stops of -1, which is opaque white. Other
            // arrays are cloned, so later changes by the caller cannot alter the gradient.
            this.colors = colorArray == null || colorArray.length == 0 ? new int[]{-1, -1} : (int[]) colorArray.clone();
            this.width = gradientWidth;
            this.positions = new float[this.colors.length];
            // Spreads the stops evenly from 0 to 1: three colors give 0, 0.5 and 1, and a single
            // color gets the lone stop 0, which avoids dividing by zero.
            for (int i = 0; i < this.positions.length; i++) {
                float[] stops = this.positions;
                stops[i] = stops.length == 1 ? 0.0f : ((float) i) / (stops.length - 1);
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            float configuredWidth = this.width;
            // A positive width is used as is. Zero or a negative value, such as the -1 from the
            // three-color constructor, falls back to the measured width of a fixed sample string
            // in this paint.
            float shaderWidth = configuredWidth > 0.0f ? configuredWidth : textPaint.measureText("管理员测试文本");
            // CLAMP repeats the end colors beyond 0 and shaderWidth, so text wider than the
            // gradient keeps the last color.
            textPaint.setShader(new LinearGradient(0.0f, 0.0f, shaderWidth, 0.0f, this.colors, this.positions, Shader.TileMode.CLAMP));
        }
    }

    /**
     * Builds the entry-style line that renderWithCallback sets: VIP, guard and liang badges, the
     * nickname, then a space and the content, or fixed default text when the content is empty.
     * Unlike renderChatMessage it adds no manager badge and ignores the message type.
     */
    private static SpannableStringBuilder buildMessageText(LiveChatBean liveChatBean) {
        Drawable guardDrawable;
        int vipBadgeRes;
        Drawable vipDrawable;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The VIP badge needs a nonzero type, a resource mapped by getVipBadgeRes and a drawable
        // that loads; the checks short-circuit, so the first one to fail means no badge. Every
        // span in this class uses flag 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a
        // span's edges stays unstyled.
        if (liveChatBean.getVipType() != 0 && (vipBadgeRes = getVipBadgeRes(liveChatBean.getVipType())) != 0 && (vipDrawable = loadBadgeDrawable(vipBadgeRes)) != null) {
            int vipStart = spannableStringBuilder.length();
            spannableStringBuilder.append(" ");
            vipDrawable.setBounds(0, 0, DensityUtil.toPx(32), DensityUtil.toPx(28));
            spannableStringBuilder.setSpan(new CenteredImageSpan(vipDrawable), vipStart, vipStart + 1, 33);
        }
        // Guard type 2 picks the GUARD_SUPREME badge, and any other nonzero type picks
        // GUARD_NORMAL.
        if (liveChatBean.getGuardType() != 0 && (guardDrawable = loadBadgeDrawable(liveChatBean.getGuardType() == 2 ? GiftDrawableIds.GUARD_SUPREME : GiftDrawableIds.GUARD_NORMAL)) != null) {
            int guardStart = spannableStringBuilder.length();
            spannableStringBuilder.append(" ");
            guardDrawable.setBounds(0, 0, DensityUtil.toPx(16), DensityUtil.toPx(16));
            spannableStringBuilder.setSpan(new CenteredImageSpan(guardDrawable), guardStart, guardStart + 1, 33);
        }
        if (!TextUtils.isEmpty(liveChatBean.getLiangName())) {
            Drawable liangDrawable = loadBadgeDrawable(GiftDrawableIds.LIANG_BADGE);
            if (liangDrawable != null) {
                int liangStart = spannableStringBuilder.length();
                spannableStringBuilder.append(" ");
                liangDrawable.setBounds(0, 0, DensityUtil.toPx(17), DensityUtil.toPx(16));
                spannableStringBuilder.setSpan(new CenteredImageSpan(liangDrawable), liangStart, liangStart + 1, 33);
            }
        }
        int nameStart = spannableStringBuilder.length();
        String userNiceName = liveChatBean.getUserNiceName();
        if (userNiceName == null) {
            userNiceName = "";
        }
        spannableStringBuilder.append(userNiceName);
        // The nickname range starts after zero to three badge spaces. Anchors and managers get the
        // gradient, and everyone else gets one solid color.
        if (liveChatBean.isAnchor() || liveChatBean.isManager()) {
            spannableStringBuilder.setSpan(new GradientTextStyle(-7643914, -1292135, -12877066), nameStart, spannableStringBuilder.length(), 33);
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(-11674), nameStart, spannableStringBuilder.length(), 33);
        }
        int contentStart = spannableStringBuilder.length();
        // The whole tail, including its leading space, takes one color.
        spannableStringBuilder.append(" " + (TextUtils.isEmpty(liveChatBean.getContent()) ? "进入了直播间" : liveChatBean.getContent()));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(-16718218), contentStart, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }

    /**
     * Returns a new drawable for the resource id, or null when DrawableUtil cannot load it. The
     * first successful load is cached, and every caller, that first one included, gets a copy made
     * from its constant state. Each caller can therefore set its own bounds without resizing the
     * cached instance. Failed loads are not cached and are tried again on the next call.
     */
    private static Drawable loadBadgeDrawable(int resId) {
        Map map = drawableCache;
        Drawable drawable = (Drawable) map.get(resId);

        if (drawable != null) {
            return drawable.getConstantState().newDrawable();
        }
        Drawable loaded = DrawableUtil.getDrawable(AppContextHolder.getContext(), resId);

        if (loaded != null) {
            map.put(resId, loaded);
            return loaded.getConstantState().newDrawable();
        }
        return null;
    }

    /**
     * Maps VIP types 4, 5, 6 and 7 to their badge resources; every other value returns 0, which
     * callers treat as no badge.
     */
    public static int getVipBadgeRes(int vipType) {
        if (vipType == 4) {
            return GiftDrawableIds.VIP_LEVEL_4;
        }
        if (vipType != 5) {
            if (vipType == 6) {
                return GiftDrawableIds.VIP_LEVEL_6;
            }
            if (vipType != 7) {
                return 0;
            }
            return GiftDrawableIds.VIP_LEVEL_7;
        }
        return GiftDrawableIds.VIP_LEVEL_5;
    }

    /**
     * Type 1 renders as a system message, and every other type goes through renderChatMessage. A
     * null record is only logged and leaves the TextView unchanged.
     */
    public static void render(Context context, TextView textView, LiveChatBean liveChatBean) {
        if (liveChatBean == null) {
            Logger3.log("LiveTextRender", "[10-Render] ❌ bean=null 跳过");
            return;
        }
        Logger3.log("LiveTextRender", "[10-Render] 入口 type=" + liveChatBean.getType() + " level=" + liveChatBean.getLevel());
        if (liveChatBean.getType() == 1) {
            Logger3.log("LiveTextRender", "[10-Render] → 系统消息渲染");
            renderSystemMessage(textView, liveChatBean);
        } else {
            renderChatMessage(context, textView, liveChatBean);
        }
    }

    /**
     * Sets the text built by buildMessageText and then runs the callback. With a null TextView it
     * skips building and only runs the callback, so a non-null callback runs once on either path.
     */
    public static void renderWithCallback(Context context, TextView textView, LiveChatBean liveChatBean, Runnable runnable) {
        if (textView == null) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        textView.setText(buildMessageText(liveChatBean));
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Returns the decimal digits of number as text, with an image span over each digit character.
     * Example: 305 yields the text 305 with spans on indices 0, 1 and 2 for the images of 3, 0 and
     * 5. Characters that StringUtil.isNumeric rejects, and digits whose image fails to load, stay
     * plain text.
     */
    public static SpannableStringBuilder buildNumberSpans(int number) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String digits = String.valueOf(number);
        spannableStringBuilder.append(digits);
        int length = digits.length();
        for (int index = 0; index < length; index++) {
            String digit = String.valueOf(digits.charAt(index));
            if (StringUtil.isNumeric(digit)) {
                Drawable digitDrawable = loadBadgeDrawable(DigitResources.toDigitResId(Integer.parseInt(digit)));
                if (digitDrawable != null) {
                    digitDrawable.setBounds(0, 0, DensityUtil.toPx(24), DensityUtil.toPx(32));
                    // A plain ImageSpan aligns to the baseline instead of centering like
                    // CenteredImageSpan.
                    spannableStringBuilder.setSpan(new ImageSpan(digitDrawable), index, index + 1, 33);
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Picks the plain or the formatted enter-tip string depending on whether formatArg is empty,
     * then builds the full text with StringUtil.replace. It colors everything past the prefix
     * length, so fullText must be at least as long as the prefix, because setSpan rejects a start
     * beyond the end.
     */
    public static SpannableStringBuilder buildTipText(String text, String formatArg) {
        String prefix;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(formatArg)) {
            prefix = ResourceUtil.getString(ResourceIds.TIP_ENTER_PLAIN);
        } else {
            prefix = String.format(ResourceUtil.getString(ResourceIds.TIP_ENTER_FORMAT), formatArg);
        }
        String fullText = StringUtil.replace(prefix, " ", text);
        int length = prefix.length();
        spannableStringBuilder.append(fullText);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(-42888), length, fullText.length(), 33);
        return spannableStringBuilder;
    }

    /**
     * Counts below 10000, negatives included, come back as plain strings. Larger counts become the
     * StringUtil.formatCompact text plus a space and the unit string, and only that suffix is
     * restyled.
     */
    public static CharSequence formatCount(long count) {
        if (boldStyle == null) {
            boldStyle = new StyleSpan(Typeface.NORMAL);
            smallSizeSpan = new AbsoluteSizeSpan(12, true);
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String unitSuffix = " " + ResourceUtil.getString(ResourceIds.COUNT_UNIT_WAN);

        String fullText = StringUtil.formatCompact(count) + unitSuffix;
        spannableStringBuilder.append(fullText);
        int length = fullText.length();
        // The styled range covers the space and the unit. With a 6-character compact text and a
        // space plus one unit character, fullText has length 8 and the spans cover indices 6 to 8.
        int unitStart = length - unitSuffix.length();
        spannableStringBuilder.setSpan(boldStyle, unitStart, length, 33);
        spannableStringBuilder.setSpan(smallSizeSpan, unitStart, length, 33);
        return spannableStringBuilder;
    }

    /**
     * Shows the content, or nothing when it is null or empty, in one solid color across the whole
     * text.
     */
    private static void renderSystemMessage(TextView textView, LiveChatBean liveChatBean) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content = liveChatBean.getContent();
        spannableStringBuilder.append(TextUtils.isEmpty(content) ? "" : content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(-23296), 0, spannableStringBuilder.length(), 33);
        textView.setText(spannableStringBuilder);
    }

    /**
     * Builds the line for non-system messages: up to four badges (VIP, manager, guard, liang)
     * drawn as centered images on single spaces, then the nickname, then a tail chosen by type.
     * Type 2 adds a gift line and type 3 an entry line matching buildMessageText. Any other type
     * adds a colon and the content.
     */
    private static void renderChatMessage(Context context, TextView textView, LiveChatBean liveChatBean) {
        Drawable liangDrawable;
        Drawable guardDrawable;
        Drawable managerDrawable;
        Drawable vipDrawable;
        int vipBadgeRes;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (liveChatBean.getVipType() != 0 && (vipBadgeRes = getVipBadgeRes(liveChatBean.getVipType())) != 0 && (vipDrawable = loadBadgeDrawable(vipBadgeRes)) != null) {
            int vipStart = spannableStringBuilder.length();
            spannableStringBuilder.append(" ");
            vipDrawable.setBounds(0, 0, DensityUtil.toPx(32), DensityUtil.toPx(28));
            spannableStringBuilder.setSpan(new CenteredImageSpan(vipDrawable), vipStart, vipStart + 1, 33);
        }
        // The manager badge is left out of entry lines (type 3), so their badges match
        // buildMessageText.
        if (liveChatBean.isManager() && liveChatBean.getType() != 3 && (managerDrawable = loadBadgeDrawable(GiftDrawableIds.MANAGER_BADGE)) != null) {
            int managerStart = spannableStringBuilder.length();
            spannableStringBuilder.append(" ");
            managerDrawable.setBounds(0, 0, DensityUtil.toPx(17), DensityUtil.toPx(16));
            spannableStringBuilder.setSpan(new CenteredImageSpan(managerDrawable), managerStart, managerStart + 1, 33);
        }
        if (liveChatBean.getGuardType() != 0 && (guardDrawable = loadBadgeDrawable(liveChatBean.getGuardType() == 2 ? GiftDrawableIds.GUARD_SUPREME : GiftDrawableIds.GUARD_NORMAL)) != null) {
            int guardStart = spannableStringBuilder.length();
            spannableStringBuilder.append(" ");
            guardDrawable.setBounds(0, 0, DensityUtil.toPx(16), DensityUtil.toPx(16));
            spannableStringBuilder.setSpan(new CenteredImageSpan(guardDrawable), guardStart, guardStart + 1, 33);
        }
        if (!TextUtils.isEmpty(liveChatBean.getLiangName()) && (liangDrawable = loadBadgeDrawable(GiftDrawableIds.LIANG_BADGE)) != null) {
            int liangStart = spannableStringBuilder.length();
            spannableStringBuilder.append(" ");
            liangDrawable.setBounds(0, 0, DensityUtil.toPx(17), DensityUtil.toPx(16));
            spannableStringBuilder.setSpan(new CenteredImageSpan(liangDrawable), liangStart, liangStart + 1, 33);
        }
        boolean highlighted = liveChatBean.isAnchor() || liveChatBean.isManager();
        int nameStart = spannableStringBuilder.length();
        String userNiceName = liveChatBean.getUserNiceName();
        if (userNiceName == null) {
            userNiceName = "";
        }
        spannableStringBuilder.append(userNiceName);
        if (highlighted) {
            spannableStringBuilder.setSpan(new GradientTextStyle(-7643914, -1292135, -12877066), nameStart, spannableStringBuilder.length(), 33);
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(-11674), nameStart, spannableStringBuilder.length(), 33);
        }
        int type = liveChatBean.getType();
        if (type != 2) {
            if (type != 3) {
                int messageStart = spannableStringBuilder.length();
                // The full-width colon is appended even when the content is empty, so the tail is
                // never zero-length. Non-highlighted text uses -1, which is opaque white.
                spannableStringBuilder.append("：");
                String content = liveChatBean.getContent();
                if (!TextUtils.isEmpty(content)) {
                    spannableStringBuilder.append(content);
                }
                if (highlighted) {
                    spannableStringBuilder.setSpan(new GradientTextStyle(-7643914, -1292135, -12877066), messageStart, spannableStringBuilder.length(), 33);
                } else {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(-1), messageStart, spannableStringBuilder.length(), 33);
                }
            } else {
                int enterStart = spannableStringBuilder.length();
                spannableStringBuilder.append(" " + (TextUtils.isEmpty(liveChatBean.getContent()) ? "进入了直播间" : liveChatBean.getContent()));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(-16718218), enterStart, spannableStringBuilder.length(), 33);
            }
        } else {
            int giftStart = spannableStringBuilder.length();
            spannableStringBuilder.append("：送出了 " + (!TextUtils.isEmpty(liveChatBean.getContent()) ? liveChatBean.getContent() : ""));
            if (highlighted) {
                spannableStringBuilder.setSpan(new GradientTextStyle(-7643914, -1292135, -12877066), giftStart, spannableStringBuilder.length(), 33);
            } else {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(-38476), giftStart, spannableStringBuilder.length(), 33);
            }
        }
        textView.setText(spannableStringBuilder);
    }
}
