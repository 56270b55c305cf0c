/*
 * Holds fixed styling values for a banner screen in nested singleton holders. Each holder computes
 * its sizes and colours once, in static initializers, when the class first loads: colours from
 * ColorFactory or ThemeProvider, sizes from DimensionUtils.dp or SpConverter.sp. Callers read them
 * through the getters on each INSTANCE. BannerItem is an immutable value type for one banner
 * entry; its equality and hash use all five fields, and a mask-based constructor fills in
 * defaults. BannerType names the two kinds of entry.
 */
package com.alraro.support;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * All state is static; the private constructor leaves INSTANCE as the only object.
 */
public final class BannerStyle {

    public static final BannerStyle INSTANCE = new BannerStyle();

    /**
     * Set in the static block instead of at the declaration, so it is not a compile-time constant
     * and every read goes through the field.
     */
    public static final int visibleCount;
    /**
     * Five stops, each pairing a position with a colour: the positions rise 0, 0.15, 0.35, 0.65,
     * 1.0, and each colour is passed through ThemeProvider.color. Values too large for an int
     * literal go through ofArgbLong instead of ofArgb.
     */
    private static final List gradientStops = ListAccessors.listOf(new kotlin.Pair[]{ValuePairs.of(0.0f, ThemeProvider.color(ColorFactory.ofArgb(645814210))), ValuePairs.of(0.15f, ThemeProvider.color(ColorFactory.ofArgb(867409372))), ValuePairs.of(0.35f, ThemeProvider.color(ColorFactory.ofArgbLong(2582762986L))), ValuePairs.of(0.65f, ThemeProvider.color(ColorFactory.ofArgbLong(2583293688L))), ValuePairs.of(1.0f, ThemeProvider.color(ColorFactory.ofArgbLong(2164260863L)))});

    static {
        visibleCount = 8;
    }

    private BannerStyle() {
    }

    /**
     * Returns the same list object on every call; callers get it as a raw List.
     */
    public final List getGradientStops() {
        return gradientStops;
    }

    /**
     * type and title are required; imageUrl, imageRes and videoRes may each be null.
     */
    public static final class BannerItem {
        private final BannerType type;
        private final String imageUrl;
        private final Integer imageRes;
        private final Integer videoRes;
        private final String title;

        public String toString() {
            BannerType bannerType = this.type;
            String str = this.imageUrl;
            Integer num = this.imageRes;
            Integer num2 = this.videoRes;
            String str2 = this.title;
            return "BannerItem(type=" + bannerType + ", imageUrl=" + str + ", imageRes=" + num + ", videoRes=" + num2 + ", title=" + str2 + ")";
        }

        /**
         * Each field is added, then the total is multiplied by 31; null fields add 0. Example:
         * with all three optional fields null and an empty title, the result is type.hashCode() *
         * 923521 (31 to the fourth). int overflow simply wraps.
         */
        public int hashCode() {
            int iHashCode = this.type.hashCode() * 31;
            String str = this.imageUrl;
            int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
            Integer num = this.imageRes;
            int iHashCode3 = (iHashCode2 + (num == null ? 0 : num.hashCode())) * 31;
            Integer num2 = this.videoRes;
            return ((iHashCode3 + (num2 != null ? num2.hashCode() : 0)) * 31) + this.title.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BannerItem)) {
                return false;
            }
            BannerItem bannerItem = (BannerItem) other;
            // The enum type is compared by identity and the rest through ParamChecks.areEqual.
            // This is the same set of fields that hashCode uses, so equal items hash the same.
            return this.type == bannerItem.type && ParamChecks.areEqual(this.imageUrl, bannerItem.imageUrl) && ParamChecks.areEqual(this.imageRes, bannerItem.imageRes) && ParamChecks.areEqual(this.videoRes, bannerItem.videoRes) && ParamChecks.areEqual(this.title, bannerItem.title);
        }

        public BannerItem(BannerType type, String imageUrl, Integer imageRes, Integer videoRes, String title) {
            // Only type and title go to the non-null check, by parameter name, before any field is
            // set.
            ParamChecks.checkNotNullParameter(type, "type");
            ParamChecks.checkNotNullParameter(title, "title");
            this.type = type;
            this.imageUrl = imageUrl;
            this.imageRes = imageRes;
            this.videoRes = videoRes;
            this.title = title;
        }

        public BannerItem(BannerType bannerType, String str, Integer num, Integer num2, String str2, int i, DefaultConstructorMarker marker) {
            // Each set bit replaces one argument with its default: 2 sets imageUrl to null, 4
            // imageRes, 8 videoRes, and 16 gives an empty title. Example: mask 6 drops imageUrl
            // and imageRes and keeps videoRes and title. Bit 1 is never checked, so type always
            // comes from the argument, and the marker is not used.
            this(bannerType, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : num, (i & 8) != 0 ? null : num2, (i & 16) != 0 ? "" : str2);
        }

        /**
         * imageUrl is the only field with a getter.
         */
        public final String getImageUrl() {
            return this.imageUrl;
        }
    }

    /**
     * Mixes colours held as long and dp sizes held as float; titleSize comes from SpConverter.sp
     * and is a long.
     */
    public static final class Colors {

        public static final Colors INSTANCE = new Colors();

        private static final long primaryColor = ColorFactory.ofArgb(1509949439);
        /**
         * The theme default is read once, at class load; later theme changes do not reach this
         * field.
         */
        private static final long backgroundColor = ThemeProvider.themeColors.getDefaultColor();

        private static final long titleColor = ColorFactory.ofArgb(1303616988);
        private static final long subtitleColor = ColorFactory.ofArgbLong(4286470082L);
        private static final long highlightColor = ColorFactory.ofArgb(1300125634);
        private static final long trackColor = ColorFactory.ofArgb(1298437852);
        private static final long shadowColor = ColorFactory.ofArgbLong(4280908287L);
        private static final long textColor = ColorFactory.ofArgbLong(4280427042L);
        /**
         * Each size is whatever DimensionUtils.dp returns when the class is first loaded.
         */
        private static final float radius = DimensionUtils.dp(1);
        private static final float strokeWidth = DimensionUtils.dp(6);
        private static final long titleSize = SpConverter.sp(12);
        /**
         * The double literal is cast to float before the dp conversion.
         */
        private static final float iconSize = DimensionUtils.dp((float) 22.6d);
        private static final float iconPadding = DimensionUtils.dp(8);
        private static final float itemSpacing = DimensionUtils.dp(4);

        private static final float gap = DimensionUtils.dp(3);

        private static final float paddingX = DimensionUtils.dp(8);
        private static final float cornerRadius = DimensionUtils.dp(30);
        private static final float borderWidth = DimensionUtils.dp(1);
        private static final float innerPadding = DimensionUtils.dp(2);
        private static final float strokeInset = DimensionUtils.dp(2);
        private static final float outerPadding = DimensionUtils.dp(2);

        private static final float marginTop = DimensionUtils.dp(12);
        private static final float indicatorSize = DimensionUtils.dp(4);

        private Colors() {
        }

        public final long getTitleColor() {
            return titleColor;
        }

        public final long getSubtitleColor() {
            return subtitleColor;
        }

        public final long getHighlightColor() {
            return highlightColor;
        }

        public final long getTrackColor() {
            return trackColor;
        }

        public final long getTextColor() {
            return textColor;
        }

        public final long getTitleSize() {
            return titleSize;
        }

        public final float getIconSize() {
            return iconSize;
        }

        public final float getIconPadding() {
            return iconPadding;
        }

        public final float getCornerRadius() {
            return cornerRadius;
        }

        public final float getBorderWidth() {
            return borderWidth;
        }

        public final float getInnerPadding() {
            return innerPadding;
        }

        public final float getStrokeInset() {
            return strokeInset;
        }

        public final float getOuterPadding() {
            return outerPadding;
        }

        public final float getIndicatorSize() {
            return indicatorSize;
        }
    }

    /**
     * Indicator values follow the same pattern: colours as long, sizes converted by
     * DimensionUtils.dp when the class loads.
     */
    public static final class Indicator {

        public static final Indicator INSTANCE = new Indicator();
        private static final float buttonSize = DimensionUtils.dp(30);
        private static final float buttonSpacing = DimensionUtils.dp(8);
        /**
         * Holds the result of DimensionUtils.dp(0.8f), not the plain 0.8.
         */
        private static final float disabledAlpha = DimensionUtils.dp((float) 0.8d);
        private static final long inactiveColor = ColorFactory.ofArgb(1300125634);
        /**
         * Like the other theme-based fields, taken from the theme default once, at class load.
         */
        private static final long activeColor = ThemeProvider.themeColors.getDefaultColor();
        private static final long overlayColor = ColorFactory.ofArgbLong(3430832066L);
        private static final long iconColor = ColorFactory.ofArgbLong(4284900966L);
        private static final float labelSize = DimensionUtils.dp(12);

        private Indicator() {
        }

        public final float getButtonSize() {
            return buttonSize;
        }

        public final float getButtonSpacing() {
            return buttonSpacing;
        }

        public final float getDisabledAlpha() {
            return disabledAlpha;
        }

        public final long getInactiveColor() {
            return inactiveColor;
        }

        public final long getActiveColor() {
            return activeColor;
        }

        public final long getOverlayColor() {
            return overlayColor;
        }

        public final float getLabelSize() {
            return labelSize;
        }

        public final long getIconColor() {
            return iconColor;
        }
    }

    /**
     * labelSize goes through SpConverter.sp and is a long; titleSize goes through
     * DimensionUtils.dp and is a float.
     */
    public static final class Header {

        public static final Header INSTANCE = new Header();

        private static final float headerHeight = DimensionUtils.dp(46);
        private static final float titleSize = DimensionUtils.dp(12);
        /**
         * Same ARGB input as Colors.titleColor, so both hold the same value.
         */
        private static final long titleColor = ColorFactory.ofArgb(1303616988);
        private static final float dividerWidth = DimensionUtils.dp(1);
        private static final long subtitleColor = ColorFactory.ofArgbLong(4284900966L);
        private static final long backgroundColor = ThemeProvider.themeColors.getDefaultColor();
        private static final long iconTint = ColorFactory.ofArgbLong(4286470082L);

        private static final long badgeColor = ColorFactory.ofArgb(1300125634);

        private static final long badgeTextColor = ColorFactory.ofArgb(1298437852);
        private static final long labelSize = SpConverter.sp(13);
        private static final float badgeRadius = DimensionUtils.dp(8);

        private static final float chipPadding = DimensionUtils.dp(12);

        private static final float chipSpacing = DimensionUtils.dp(8);

        private Header() {
        }

        public final float getDividerWidth() {
            return dividerWidth;
        }

        public final long getTitleColor() {
            return titleColor;
        }

        public final long getSubtitleColor() {
            return subtitleColor;
        }

        public final long getIconTint() {
            return iconTint;
        }

        public final long getBadgeColor() {
            return badgeColor;
        }

        public final long getBadgeTextColor() {
            return badgeTextColor;
        }

        public final long getLabelSize() {
            return labelSize;
        }

        public final float getBadgeRadius() {
            return badgeRadius;
        }

        public final float getChipPadding() {
            return chipPadding;
        }

        public final float getChipSpacing() {
            return chipSpacing;
        }
    }

    /**
     * Playback settings: a width cap, a minimum height, and the auto-play timing.
     */
    public static final class Playback {

        public static final Playback INSTANCE = new Playback();

        private static final float maxWidth = DimensionUtils.dp(150);

        private static final float minHeight = DimensionUtils.dp(12);
        private static final float spacing = DimensionUtils.dp(12);
        private static final float strokeWidth = DimensionUtils.dp(2);
        private static final long accentColor = ColorFactory.ofArgbLong(3875536895L);
        /**
         * In milliseconds: 5000 ms is five seconds between auto-play steps.
         */
        private static final long autoPlayIntervalMs = 5000;
        private static final boolean autoPlay = true;
        private static final boolean loop = true;

        private Playback() {
        }

        public final float getMaxWidth() {
            return maxWidth;
        }

        public final float getMinHeight() {
            return minHeight;
        }

        public final long getAutoPlayIntervalMs() {
            return autoPlayIntervalMs;
        }
    }

    /**
     * Offsets and sizes go through dp; opacity stays a plain 0.75 fraction.
     */
    public static final class Shadow {

        public static final Shadow INSTANCE = new Shadow();

        private static final float offsetX = DimensionUtils.dp(6);

        private static final float offsetY = DimensionUtils.dp(12);

        private static final float radius = DimensionUtils.dp(8);
        private static final float gap = DimensionUtils.dp(6);
        private static final float opacity = 0.75f;

        private static final float borderWidth = DimensionUtils.dp(2);

        private Shadow() {
        }

        public final float getGap() {
            return gap;
        }

        public final float getBorderWidth() {
            return borderWidth;
        }
    }

    /**
     * Paddings and the 60 by 106 dp thumb size for a banner row.
     */
    public static final class Sizes {

        public static final Sizes INSTANCE = new Sizes();
        private static final float paddingStart = DimensionUtils.dp(12);
        private static final float paddingTop = DimensionUtils.dp(12);
        private static final float thumbWidth = DimensionUtils.dp(60);
        private static final float thumbHeight = DimensionUtils.dp(106);
        private static final float labelSpacing = DimensionUtils.dp(12);
        private static final float labelPadding = DimensionUtils.dp(12);

        private Sizes() {
        }

        public final float getPaddingStart() {
            return paddingStart;
        }

        public final float getPaddingTop() {
            return paddingTop;
        }

        public final float getThumbWidth() {
            return thumbWidth;
        }

        public final float getThumbHeight() {
            return thumbHeight;
        }
    }

    public enum BannerType {
        IMAGE,
        VIDEO;

        /**
         * Built once, at class load, from values(), so it holds IMAGE and then VIDEO.
         */
        private static final EnumEntryList entries = EnumEntryLists.of(values());
    }
}
