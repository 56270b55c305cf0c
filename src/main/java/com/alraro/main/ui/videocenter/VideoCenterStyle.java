/*
 * Collects the video-center page's fixed sizes, colours, font sizes and gradient into nested
 * holder objects. Each holder is a singleton whose values are private static finals, computed once
 * when that holder class is first initialized. Sizes go through DimensionUtils.dp, font sizes
 * through SpConverter.sp and colours through ColorFactory, with ofLong used for literals above the
 * int range. The getters only return stored values, and the two theme-based colours are read from
 * ThemeProvider once, at class initialization. The outer object also exposes the gradient and
 * re-exports other style objects for callers.
 */
package com.alraro.main.ui.videocenter;

import com.alraro.support.ColorFactory;
import com.alraro.support.DimensionUtils;
import com.alraro.support.ListAccessors;
import kotlin.Pair;
import com.alraro.support.PairKt;
import com.alraro.support.SpConverter;
import com.alraro.support.ThemeProvider;

import java.util.List;

/**
 * 样式配置对象
 */
public final class VideoCenterStyle {
    /**
     * Holds no state of its own: the constructor is empty and every value is static, so this
     * instance only gives callers an object to call the getters on, and the same holds for each
     * nested holder.
     */
    public static final VideoCenterStyle instance = new VideoCenterStyle();

    /**
     * 间距配置
     */
    public static final class SpacingTokens {
        public static final SpacingTokens instance = new SpacingTokens();

        /**
         * Returns 6 dp; the 0 dp zeroGap beside it is a separate constant and is not derived from
         * this value.
         */
        public final float getGapSize() {
            return gapSize;
        }

        private static final float gapSize = DimensionUtils.dp(6);

        private static final float zeroGap = DimensionUtils.dp(0);

        private SpacingTokens() {
        }
    }

    /**
     * 内边距配置
     */
    public static final class PaddingTokens {
        public static final PaddingTokens instance = new PaddingTokens();

        /**
         * Start and end padding are both 12 dp but are separate constants, so changing one leaves
         * the other unchanged.
         */
        private static final float startPadding = DimensionUtils.dp(12);

        private static final float endPadding = DimensionUtils.dp(12);

        private static final float noInset = DimensionUtils.dp(0);

        public final float getIconGap() {
            return iconGap;
        }

        /**
         * A field's position relative to its getter does not matter here, because outside code
         * obtains the instance only after all of this class's static initializers have run.
         */
        private static final float iconGap = DimensionUtils.dp(10);

        public final float getEndPadding() {
            return endPadding;
        }

        public final float getStartPadding() {
            return startPadding;
        }

        public final float getNoInset() {
            return noInset;
        }

        private PaddingTokens() {
        }
    }

    /**
     * 偏移配置
     */
    public static final class OffsetTokens {
        public static final OffsetTokens instance = new OffsetTokens();

        /**
         * startOffset and topInset are both 0 dp yet still pass through DimensionUtils.dp, so they
         * come back as the same kind of float as every other size.
         */
        private static final float startOffset = DimensionUtils.dp(0);

        private static final float topInset = DimensionUtils.dp(0);

        /**
         * maxHeight is 50 dp, while the image below is 90 dp wide and 94 dp tall.
         */
        private static final float maxHeight = DimensionUtils.dp(50);

        private static final float imageHeight = DimensionUtils.dp(94);

        private static final float imageWidth = DimensionUtils.dp(90);

        public final float getStartOffset() {
            return startOffset;
        }

        public final float getTopInset() {
            return topInset;
        }

        public final float getImageWidth() {
            return imageWidth;
        }

        public final float getImageHeight() {
            return imageHeight;
        }

        public final float getMaxHeight() {
            return maxHeight;
        }

        private OffsetTokens() {
        }
    }

    public static final int $stable = 8;

    /**
     * 渐变色标（位置, 颜色）
     */
    private static final List gradientStops = ListAccessors.listOf(new Pair[]{PairKt.to(0.0f, ThemeProvider.colorOf(ColorFactory.ofInt(360601538))), PairKt.to(0.15f, ThemeProvider.colorOf(ColorFactory.ofInt(632528348))), PairKt.to(0.35f, ThemeProvider.colorOf(ColorFactory.ofInt(1626461674))), PairKt.to(0.65f, ThemeProvider.colorOf(ColorFactory.ofLong(2432298744L))), PairKt.to(1.0f, ThemeProvider.colorOf(ColorFactory.ofLong(2164260863L)))});

    /**
     * Returns the same list object that pageGradientStops holds. Its five stops sit at positions
     * 0, 0.15, 0.35, 0.65 and 1.0 in ascending order, each paired with a colour from
     * ThemeProvider.colorOf; the last stop's literal equals ChipTokens.unselectedColor's, but the
     * two are built separately.
     */
    public final List getGradientStops() {
        return gradientStops;
    }

    private VideoCenterStyle() {
    }

    /**
     * 列表布局配置
     */
    public static final class ListTokens {
        public static final ListTokens instance = new ListTokens();

        private static final float horizontalPadding = DimensionUtils.dp(8);

        private static final float verticalPadding = DimensionUtils.dp(6);

        private static final float headerHeight = DimensionUtils.dp(12);

        private static final float footerHeight = DimensionUtils.dp(8);

        private static final float sectionSpacing = DimensionUtils.dp(12);

        private static final float listOffset = DimensionUtils.dp(0);

        /**
         * itemSpacing and columnGap are both 8 dp but are distinct constants, so changing the
         * spacing between rows does not move the columns.
         */
        private static final float itemSpacing = DimensionUtils.dp(8);

        private static final float columnGap = DimensionUtils.dp(8);

        private static final float maxListHeight = DimensionUtils.dp(100);

        /**
         * The list sizes are 5 dp for the scroll thickness, 100 dp for the maximum height, 12 dp
         * for the header and 8 dp for the footer.
         */
        private static final float scrollThickness = DimensionUtils.dp(5);

        public final float getHorizontalPadding() {
            return horizontalPadding;
        }

        public final float getVerticalPadding() {
            return verticalPadding;
        }

        public final float getHeaderHeight() {
            return headerHeight;
        }

        public final float getFooterHeight() {
            return footerHeight;
        }

        public final float getSectionSpacing() {
            return sectionSpacing;
        }

        public final float getListOffset() {
            return listOffset;
        }

        public final float getItemSpacing() {
            return itemSpacing;
        }

        public final float getColumnGap() {
            return columnGap;
        }

        public final float getMaxListHeight() {
            return maxListHeight;
        }

        public final float getScrollThickness() {
            return scrollThickness;
        }

        private ListTokens() {
        }
    }

    /**
     * 卡片配置
     */
    public static final class CardTokens {
        /**
         * Card sizes are stored as floats, while font sizes and colours are longs, so a getter's
         * return type shows which converter produced its value.
         */
        public static final CardTokens instance = new CardTokens();

        private static final float minHeight = DimensionUtils.dp(40);

        private static final float dividerWidth = DimensionUtils.dp(1);

        private static final float thumbWidth = DimensionUtils.dp(58);

        private static final float badgeHeight = DimensionUtils.dp(3);

        private static final float badgeWidth = DimensionUtils.dp(3);

        /**
         * accentColor and subtitleColor use the same literal but are separate fields, so updating
         * one colour does not change the other.
         */
        private static final long accentColor = ColorFactory.ofLong(4280427042L);

        private static final float endOffset = DimensionUtils.dp(0);

        private static final float avatarSize = DimensionUtils.dp(16);

        /**
         * Font sizes are stored as the long that SpConverter.sp returns: 12 for titles here and 11
         * for captions.
         */
        private static final long titleFontSize = SpConverter.sp(12);

        /**
         * Shares its literal with ChipTokens.selectedColor, but the two are independent constants.
         */
        private static final long primaryColor = ColorFactory.ofInt(1509949439);

        private static final float smallSpacing = DimensionUtils.dp(6);

        private static final long whiteColor = ColorFactory.ofLong(4294967295L);

        private static final float mediumSpacing = DimensionUtils.dp(8);

        private static final long textColor = ColorFactory.ofInt(1303616988);

        private static final long captionFontSize = SpConverter.sp(11);

        private static final long subtitleColor = ColorFactory.ofLong(4280427042L);

        /**
         * Also colours the loading indicator that VideoCenterItemContent draws.
         */
        private static final long overlayColor = ColorFactory.ofLong(4286470082L);

        /**
         * Uses the same literal as ChipTokens.labelColor, ChipTokens.titleColor and
         * SheetTokens.backgroundColor; each is its own constant, so all four must be edited to
         * change them together.
         */
        private static final long tagBackground = ColorFactory.ofInt(1300125634);

        /**
         * Repeats the literal used by ChipTokens.iconColor.
         */
        private static final long tagColor = ColorFactory.ofInt(1298437852);

        public final float getLargeSpacing() {
            return largeSpacing;
        }

        /**
         * largeSpacing and cardRadius are both 12 dp, and smallGap and tinySpacing are both 4 dp,
         * each kept as an independent constant.
         */
        private static final float largeSpacing = DimensionUtils.dp(12);

        private static final float cardRadius = DimensionUtils.dp(12);

        private static final float iconSize = DimensionUtils.dp(20);

        public final float getSmallGap() {
            return smallGap;
        }

        private static final float smallGap = DimensionUtils.dp(4);

        private static final float leftOffset = DimensionUtils.dp(0);

        private static final float topOffset = DimensionUtils.dp(0);

        /**
         * This 3 dp stroke is separate from the 2 dp stroke that VideoCenterItemContent passes to
         * its indicator.
         */
        private static final float strokeWidth = DimensionUtils.dp(3);

        private static final float noSpacing = DimensionUtils.dp(0);

        public final float getNoSpacing() {
            return noSpacing;
        }

        private static final float borderWidth = DimensionUtils.dp(1);

        public final float getTinySpacing() {
            return tinySpacing;
        }

        private static final float tinySpacing = DimensionUtils.dp(4);

        public final long getOverlayColor() {
            return overlayColor;
        }

        public final long getTagBackground() {
            return tagBackground;
        }

        public final long getTagColor() {
            return tagColor;
        }

        public final long getPrimaryColor() {
            return primaryColor;
        }

        public final float getSmallSpacing() {
            return smallSpacing;
        }

        public final long getWhiteColor() {
            return whiteColor;
        }

        public final float getBorderWidth() {
            return borderWidth;
        }

        public final float getMediumSpacing() {
            return mediumSpacing;
        }

        public final long getAccentColor() {
            return accentColor;
        }

        public final float getEndOffset() {
            return endOffset;
        }

        public final float getAvatarSize() {
            return avatarSize;
        }

        public final long getCaptionFontSize() {
            return captionFontSize;
        }

        public final long getTitleFontSize() {
            return titleFontSize;
        }

        public final long getTextColor() {
            return textColor;
        }

        public final float getStrokeWidth() {
            return strokeWidth;
        }

        public final long getSubtitleColor() {
            return subtitleColor;
        }

        private CardTokens() {
        }

        public final float getMinHeight() {
            return minHeight;
        }

        public final float getDividerWidth() {
            return dividerWidth;
        }

        public final float getThumbWidth() {
            return thumbWidth;
        }

        public final float getBadgeHeight() {
            return badgeHeight;
        }

        public final float getBadgeWidth() {
            return badgeWidth;
        }
    }

    /**
     * 分类标签配置
     */
    public static final class ChipTokens {
        public static final ChipTokens instance = new ChipTokens();

        /**
         * Row and column spacing are both 12 dp, and the chip panel is 70 dp wide by 75 dp tall.
         */
        private static final float rowSpacing = DimensionUtils.dp(12);

        private static final float columnSpacing = DimensionUtils.dp(12);

        private static final float panelWidth = DimensionUtils.dp(70);

        private static final float panelHeight = DimensionUtils.dp(75);

        private static final float dotSize = DimensionUtils.dp(5);

        public final float getCornerSize() {
            return cornerSize;
        }

        private static final long iconColor = ColorFactory.ofInt(1298437852);

        private static final long labelColor = ColorFactory.ofInt(1300125634);

        private static final long highlightColor = ColorFactory.ofLong(4282664004L);

        private static final long selectedColor = ColorFactory.ofInt(1509949439);

        /**
         * Uses the same literal as the last gradient stop of VideoCenterStyle.
         */
        private static final long unselectedColor = ColorFactory.ofLong(2164260863L);

        private static final long labelFontSize = SpConverter.sp(11);

        public final float getColumnSpacing() {
            return columnSpacing;
        }

        private static final long titleColor = ColorFactory.ofInt(1300125634);

        /**
         * Read from ThemeProvider.colors once, when ChipTokens initializes; getBackdropColor then
         * returns that stored long and does not query the theme again.
         */
        private static final long backdropColor = ThemeProvider.colors.getPrimary();

        private static final float iconPadding = DimensionUtils.dp(8);

        public final float getRowOffset() {
            return rowOffset;
        }

        private static final float labelSpacing = DimensionUtils.dp(6);

        private static final float rowOffset = DimensionUtils.dp(0);

        private static final float dotSpacing = DimensionUtils.dp(4);

        private static final float cornerSize = DimensionUtils.dp(8);

        public final float getRowSpacing() {
            return rowSpacing;
        }

        public final float getDotSize() {
            return dotSize;
        }

        public final long getIconColor() {
            return iconColor;
        }

        public final long getLabelColor() {
            return labelColor;
        }

        public final long getHighlightColor() {
            return highlightColor;
        }

        public final long getSelectedColor() {
            return selectedColor;
        }

        public final long getUnselectedColor() {
            return unselectedColor;
        }

        public final long getLabelFontSize() {
            return labelFontSize;
        }

        public final long getBackdropColor() {
            return backdropColor;
        }

        public final long getTitleColor() {
            return titleColor;
        }

        public final float getIconPadding() {
            return iconPadding;
        }

        public final float getLabelSpacing() {
            return labelSpacing;
        }

        public final float getDotSpacing() {
            return dotSpacing;
        }

        public final float getPanelWidth() {
            return panelWidth;
        }

        public final float getPanelHeight() {
            return panelHeight;
        }

        private ChipTokens() {
        }
    }

    /**
     * 动画配置
     */
    public static final class AnimationTokens {
        public static final AnimationTokens instance = new AnimationTokens();

        private static final float cardWidth = DimensionUtils.dp(150);

        private static final float innerPadding = DimensionUtils.dp(12);

        private static final float outerPadding = DimensionUtils.dp(12);

        private static final float borderStroke = DimensionUtils.dp(2);

        private static final long shadowColor = ColorFactory.ofLong(3875536895L);

        /**
         * Stored as a long 5000 and returned by getDurationMillis; autoPlay and looping are both
         * fixed at true.
         */
        private static final long durationMillis = 5000;

        private static final boolean autoPlay = true;

        private static final boolean looping = true;

        public final float getInnerPadding() {
            return innerPadding;
        }

        public final float getCardWidth() {
            return cardWidth;
        }

        public final long getDurationMillis() {
            return durationMillis;
        }

        private AnimationTokens() {
        }
    }

    /**
     * 底部抽屉配置
     */
    public static final class SheetTokens {
        public static final SheetTokens instance = new SheetTokens();

        private static final float sheetHeight = DimensionUtils.dp(30);

        /**
         * Taken from ThemeProvider.colors.getSurface() once, at class initialization, like
         * ChipTokens.backdropColor, and fixed from then on.
         */
        private static final long contentColor = ThemeProvider.colors.getSurface();

        public final float getSheetHeight() {
            return sheetHeight;
        }

        /**
         * Holds the result of DimensionUtils.dp for an input of 0.8, and getAlpha returns that
         * converted value.
         */
        private static final float alpha = DimensionUtils.dp((float) 0.8);

        private static final float handleWidth = DimensionUtils.dp(8);

        /**
         * This literal exceeds the int range, so it goes through ColorFactory.ofLong, and
         * hintColor below does the same.
         */
        private static final long borderColor = ColorFactory.ofLong(3430832066L);

        public final long getContentColor() {
            return contentColor;
        }

        public final long getBackgroundColor() {
            return backgroundColor;
        }

        public final float getAlpha() {
            return alpha;
        }

        public final float getHandleWidth() {
            return handleWidth;
        }

        public final long getBorderColor() {
            return borderColor;
        }

        private static final float hintSize = DimensionUtils.dp(12);

        /**
         * Declared after its getter, but static initializers still set it before outside code can
         * reach getBackgroundColor.
         */
        private static final long backgroundColor = ColorFactory.ofInt(1300125634);

        private static final long hintColor = ColorFactory.ofLong(4284900966L);

        public final float getHintSize() {
            return hintSize;
        }

        public final long getHintColor() {
            return hintColor;
        }

        private SheetTokens() {
        }
    }
    /** The page background gradient as VideoCenterPage reads it (the same stops as getGradientStops). */
    @SuppressWarnings("unchecked")
    public static final List<Pair<Float, androidx.compose.ui.graphics.Color>> pageGradientStops = gradientStops;

    /**
     * Each of the eight fields from here down to Content re-exports another style object's
     * INSTANCE, captured once when VideoCenterStyle initializes, so callers reach every section
     * style through this class.
     */
    public static final VideoCenterActionBarStyle ActionBar = VideoCenterActionBarStyle.INSTANCE;

    public static final VideoCenterBannerStyle Banner = VideoCenterBannerStyle.INSTANCE;

    public static final VideoCenterLeftClassStyle LeftClass = VideoCenterLeftClassStyle.INSTANCE;

    public static final VideoCenterNoticeStyle Notice = VideoCenterNoticeStyle.INSTANCE;

    public static final VideoCenterVideoGridStyle VideoGrid = VideoCenterVideoGridStyle.INSTANCE;

    public static final VideoCenterPageStyle Page = VideoCenterPageStyle.INSTANCE;

    public static final VideoCenterHeaderStyle Header = VideoCenterHeaderStyle.INSTANCE;

    public static final VideoCenterContentStyle Content = VideoCenterContentStyle.INSTANCE;
}
