package com.alraro.support;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.Color;

/**
 * Holds the app's fixed colours and builds one colour scheme and one typography when the class
 * loads. All members are static, so the class is never instantiated.
 */
public abstract class BettingTheme {
    /**
     * Literals above Integer.MAX_VALUE (2147483647), such as 4284364209L, go through fromLong.
     * Smaller ones, such as 1728053247, go through fromInt. Fields with the same literal hold
     * equal values but are separate: color1, color7, color76, color78, color89, color103 and
     * color106 all use 4284364209L, so changing one leaves the rest as they are.
     */
    private static final long color1 = ColorKt.Color(4284364209L);
    private static final long color2 = ColorKt.Color(4286470082L);
    private static final long color3 = ColorKt.Color(4284782300L);
    /**
     * The same literal is repeated in color10, color45, color85 and color92.
     */
    private static final long color4 = ColorKt.Color(4294937600L);
    private static final long color5 = ColorKt.Color(4293212469L);
    private static final long color6 = ColorKt.Color(4280427042L);
    private static final long color7 = ColorKt.Color(4284364209L);
    private static final long color8 = ColorKt.Color(4281896508L);
    private static final long color9 = ColorKt.Color(4291176488L);
    private static final long color10 = ColorKt.Color(4294937600L);
    private static final long color11 = ColorKt.Color(4294505983L);
    private static final long color12 = ColorKt.Color(2157416681L);
    private static final long color13 = ColorKt.Color(2159583457L);
    private static final long color14 = ColorKt.Color(2160767967L);
    private static final long color15 = ColorKt.Color(2163332586L);
    private static final long color16 = ColorKt.Color(2163863288L);
    private static final long color17 = ColorKt.Color(4294967295L);
    private static final long color18 = ColorKt.Color(1728053247);
    private static final long color19 = ColorKt.Color(1090519039);
    private static final long color20 = ColorKt.Color(4294967295L);
    /**
     * color37 and color38 repeat these two literals.
     */
    private static final long color21 = ColorKt.Color(530327472);
    private static final long color22 = ColorKt.Color(342309559);
    private static final long color23 = ColorKt.Color(3439329279L);
    /**
     * color40 to color44 repeat color28 to color32 literal for literal, and color59 to color61
     * repeat color29 to color31. An edit to one group does not carry over to the others.
     */
    private static final long color24 = ColorKt.Color(167772160);
    private static final long color25 = ColorKt.Color(1509949439);
    private static final long color26 = ColorKt.Color(872415231);
    private static final long color27 = ColorKt.Color(4294967295L);
    private static final long color28 = ColorKt.Color(4280427042L);
    private static final long color29 = ColorKt.Color(1300125634);
    private static final long color30 = ColorKt.Color(1298437852);
    private static final long color31 = ColorKt.Color(1300125634);
    private static final long color32 = ColorKt.Color(4294967295L);
    private static final long color33 = ColorKt.Color(4294928820L);
    private static final long color34 = ColorKt.Color(4292505814L);
    private static final long color35 = ColorKt.Color(4287852763L);
    private static final long color36 = ColorKt.Color(1303616987);
    private static final long color37 = ColorKt.Color(1509949439);
    private static final long color38 = ColorKt.Color(872415231);
    private static final long color39 = ColorKt.Color(4294967295L);
    private static final long color40 = ColorKt.Color(4280427042L);
    private static final long color41 = ColorKt.Color(1300125634);
    private static final long color42 = ColorKt.Color(1298437852);
    private static final long color43 = ColorKt.Color(1300125634);
    private static final long color44 = ColorKt.Color(4294967295L);
    private static final long color45 = ColorKt.Color(4294937600L);
    private static final long color46 = ColorKt.Color(3875536895L);
    private static final long color47 = ColorKt.Color(2273204162L);
    private static final long color48 = ColorKt.Color(2438870449L);
    private static final long color49 = ColorKt.Color(1300125634);
    private static final long color50 = ColorKt.Color(4160749567L);
    private static final long color51 = ColorKt.Color(4075874042L);
    private static final long color52 = ColorKt.Color(2160637158L);
    private static final long color53 = ColorKt.Color(780031938);
    private static final long color54 = ColorKt.Color(867409371);
    private static final long color55 = ColorKt.Color(2583661568L);
    private static final long color56 = ColorKt.Color(1728023552);
    private static final long color57 = ColorKt.Color(2801597692L);
    private static final long color58 = ColorKt.Color(2801597692L);
    private static final long color59 = ColorKt.Color(1300125634);
    private static final long color60 = ColorKt.Color(1298437852);
    private static final long color61 = ColorKt.Color(1300125634);
    private static final long color62 = ColorKt.Color(4288256409L);
    private static final long color63 = ColorKt.Color(3657433087L);
    private static final long color64 = ColorKt.Color(3438339834L);
    private static final long color65 = ColorKt.Color(2583691263L);
    private static final long color66 = ColorKt.Color(2147483648L);
    private static final long color67 = ColorKt.Color(536832875);
    private static final long color68 = ColorKt.Color(4293212469L);
    private static final long color69 = ColorKt.Color(526685916);
    private static final long color70 = ColorKt.Color(4279858898L);
    private static final long color71 = ColorKt.Color(536844288);
    private static final long color72 = ColorKt.Color(4293284096L);
    private static final long color73 = ColorKt.Color(525119312);
    private static final long color74 = ColorKt.Color(4281236786L);
    private static final long color75 = ColorKt.Color(444487618);
    private static final long color76 = ColorKt.Color(4284364209L);
    private static final long color77 = ColorKt.Color(645814210);
    private static final long color78 = ColorKt.Color(4284364209L);
    private static final long color79 = ColorKt.Color(1303616987);
    private static final long color80 = ColorKt.Color(649305563);
    private static final long color81 = ColorKt.Color(1308622847);
    private static final long color82 = ColorKt.Color(4294928820L);
    private static final long color83 = ColorKt.Color(4294919424L);
    private static final long color84 = ColorKt.Color(4294956800L);
    private static final long color85 = ColorKt.Color(4294937600L);
    private static final long color86 = ColorKt.Color(4287090411L);
    private static final long color87 = ColorKt.Color(4282477025L);
    private static final long color88 = ColorKt.Color(4286470082L);
    private static final long color89 = ColorKt.Color(4284364209L);
    private static final long color90 = ColorKt.Color(867409371);
    private static final long color91 = ColorKt.Color(536841216);
    private static final long color92 = ColorKt.Color(4294937600L);
    private static final long color93 = ColorKt.Color(525119312);
    private static final long color94 = ColorKt.Color(4281896508L);
    private static final long color95 = ColorKt.Color(452215606);
    private static final long color96 = ColorKt.Color(4291176488L);
    private static final long color97 = ColorKt.Color(4076863487L);
    private static final long color98 = ColorKt.Color(3874547450L);
    private static final long color99 = ColorKt.Color(863918018);
    private static final long color100 = ColorKt.Color(863918018);
    private static final long color101 = ColorKt.Color(3422552064L);
    private static final long color102 = ColorKt.Color(4286470082L);
    private static final long color103 = ColorKt.Color(4284364209L);
    private static final long color104 = ColorKt.Color(4291611852L);
    private static final long color105 = ColorKt.Color(444487618);
    private static final long color106 = ColorKt.Color(4284364209L);

    /**
     * Assigned only in the static block below, after every colour field has its value.
     */
    private static final ColorScheme colorScheme;

    private static final Typography typography;

    /**
     * Restart entry for ThemedContent. Bit 0 is set on the caller's flags (i | 1) before they go
     * through mixBits. The incoming i2 is ignored.
     */
    private static final Unit recompose(Function2 composableFunction, int i, Composer composer, int i2) {
        ThemedContent(composableFunction, composer, BitMixUtils.mixBits(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Wraps content in MaterialThemeHelper with this class's colorScheme and typography. Here i
     * holds the caller's change flags for content in bits 1 to 3.
     */
    public static final void ThemedContent(Function2 composableFunction, Composer composer, int i) {
        int i2;
        int dirty;
        Intrinsics.checkNotNullParameter(composableFunction, "content");
        Composer startRestartGroup = composer.startRestartGroup(-751263723);
        // When the caller has not already settled the content flags, they are derived here: 4 if
        // the lambda instance changed since the last composition, 2 if it is the same.
        if ((i & 6) == 0) {
            if (startRestartGroup.changedInstance(composableFunction)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            dirty = i2 | i;
        } else {
            dirty = i;
        }
        // Skipping needs the content slot to read exactly 2 (unchanged) and the composer to allow
        // skipping. Anything else recomposes the body.
        if ((dirty & 3) != 2 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-751263723, dirty, -1, "com.alraro.main.ui.theme.BettingTheme (BettingTheme.kt:607)");
            }
            // Shifting dirty left by 9 moves content's flags from bits 1 to 3 into bits 10 to 12
            // (mask 7168), the fourth argument's slot. 390 is 6 + 384, which sets fixed flags for
            // the first and third arguments (colorScheme and typography). The trailing 2 marks the
            // second argument as defaulted, which is why null is passed there.
            MaterialThemeHelper.apply(colorScheme, null, typography, composableFunction, startRestartGroup, (dirty << 9) & 7168 | 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the lambda lets
        // the runtime rerun this call with the same content and flags.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((given0, given1) -> {
                return recompose(composableFunction, i, (Composer) given0, (Integer) given1);
            });
        }
    }

    public static final long getColor33Value() {
        return color33;
    }

    public static final long getColor20Value() {
        return color20;
    }

    public static final long getColor23Value() {
        return color23;
    }

    public static final long getColor21Value() {
        return color21;
    }

    public static final long getColor22Value() {
        return color22;
    }

    public static final long getColor24Value() {
        return color24;
    }

    public static final long getColor83Value() {
        return color83;
    }

    public static final long getColor82Value() {
        return color82;
    }

    public static final long getColor38Value() {
        return color38;
    }

    public static final long getColor37Value() {
        return color37;
    }

    public static final long getColor39Value() {
        return color39;
    }

    public static final long getColor40Value() {
        return color40;
    }

    public static final long getColor42Value() {
        return color42;
    }

    public static final long getColor41Value() {
        return color41;
    }

    public static final long getColor43Value() {
        return color43;
    }

    public static final long getColor44Value() {
        return color44;
    }

    public static final long getColor56Value() {
        return color56;
    }

    public static final long getColor50Value() {
        return color50;
    }

    public static final long getColor55Value() {
        return color55;
    }

    public static final long getColor53Value() {
        return color53;
    }

    public static final long getColor90Value() {
        return color90;
    }

    public static final long getColor89Value() {
        return color89;
    }

    public static final long getColor88Value() {
        return color88;
    }

    public static final long getColor45Value() {
        return color45;
    }

    public static final long getColor46Value() {
        return color46;
    }

    public static final long getColor4Value() {
        return color4;
    }

    public static final long getColor104Value() {
        return color104;
    }

    public static final long getColor1Value() {
        return color1;
    }

    public static final long getColor5Value() {
        return color5;
    }

    public static final long getColor62Value() {
        return color62;
    }

    public static final long getColor64Value() {
        return color64;
    }

    public static final long getColor63Value() {
        return color63;
    }

    public static final long getColor65Value() {
        return color65;
    }

    public static final long getColor66Value() {
        return color66;
    }

    public static final long getColor6Value() {
        return color6;
    }

    public static final long getColor7Value() {
        return color7;
    }

    public static final long getColor81Value() {
        return color81;
    }

    public static final long getColor77Value() {
        return color77;
    }

    public static final long getColor79Value() {
        return color79;
    }

    public static final long getColor78Value() {
        return color78;
    }

    public static final long getColor80Value() {
        return color80;
    }

    public static final long getColor85Value() {
        return color85;
    }

    public static final long getColor84Value() {
        return color84;
    }

    public static final long getColor48Value() {
        return color48;
    }

    public static final long getColor47Value() {
        return color47;
    }

    public static final long getColor49Value() {
        return color49;
    }

    public static final long getColor95Value() {
        return color95;
    }

    public static final long getColor96Value() {
        return color96;
    }

    public static final long getColor91Value() {
        return color91;
    }

    public static final long getColor92Value() {
        return color92;
    }

    public static final long getColor93Value() {
        return color93;
    }

    public static final long getColor94Value() {
        return color94;
    }

    public static final long getColor58Value() {
        return color58;
    }

    public static final long getColor57Value() {
        return color57;
    }

    public static final long getColor105Value() {
        return color105;
    }

    public static final long getColor60Value() {
        return color60;
    }

    public static final long getColor59Value() {
        return color59;
    }

    public static final long getColor61Value() {
        return color61;
    }

    public static final long getColor87Value() {
        return color87;
    }

    public static final long getColor86Value() {
        return color86;
    }

    public static final long getColor98Value() {
        return color98;
    }

    public static final long getColor97Value() {
        return color97;
    }

    public static final long getColor99Value() {
        return color99;
    }

    public static final long getColor36Value() {
        return color36;
    }

    public static final long getColor35Value() {
        return color35;
    }

    public static final long getColor34Value() {
        return color34;
    }

    static {
        // Java runs static initializers in textual order. This block must stay below the colour
        // fields, or it would read them as 0L.
        ColorConstants.Companion companion = ColorConstants.Companion;
        // Only some positions receive colours: color1, color2, color4, color11, color6 (twice),
        // color18 and color5, plus three contrast colours. The 0L positions and the two trailing
        // ints are handed to ColorSchemeFactory.create unchanged.
        colorScheme = ColorSchemeFactory.create(color1, companion.getContrastColor(), color2, 0L, 0L, color4, companion.getContrastColor(), 0L, 0L, 0L, 0L, 0L, 0L, color11, color6, color18, color6, 0L, 0L, 0L, 0L, 0L, color5, companion.getContrastColor(),
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                -12705896, 65535, null);
        TypographyDefaults typographyDefaults = TypographyDefaults.INSTANCE;
        TextStyle titleStyle = typographyDefaults.titleStyle();
        TextStyle labelStyle = typographyDefaults.labelStyle();
        TextStyle bodyStyle = typographyDefaults.bodyStyle();
        TextStyle displayStyle = typographyDefaults.displayStyle();
        TextStyle headlineStyle = typographyDefaults.headlineStyle();
        // Only headline, title, label, body and display styles are supplied. The null positions
        // and the trailing 15219 are left to the Typography constructor.
        typography = TypographyFactory.create(null, null, headlineStyle, titleStyle, null, null, null, labelStyle, null, null, bodyStyle, null, null, null, displayStyle, 15219, null);
    }

    /** Trend and result table header background: the theme's purple at 30%. */
    public static final long getHeaderColor() {
        return color29;
    }

    /** Line under a table header: the light purple at 30%. */
    public static final long getHeaderDividerColor() {
        return color36;
    }

    /** Background of every other table row: the theme's purple at 10%. */
    public static final long getStripeColor() {
        return color75;
    }

    /** Thin separators between rows and list items: white at 20%. */
    public static final long getDividerColor() {
        return color38;
    }

    /** Side float menu (SideFloatMenuKt): the arrow tab's gradient, light to deep purple. */
    public static final long arrowGradientStartColor() {
        return color2;
    }

    public static final long arrowGradientEndColor() {
        return color1;
    }

    /** Side float menu: the blurred shadows behind the arrow tab and the panel (purple at 30%). */
    public static final long arrowShadowColor() {
        return color29;
    }

    public static final long panelShadowColor() {
        return color29;
    }

    /** Side float menu: the panel's fill (drawn at 70%), its border and a pressed entry's fill. */
    public static final long panelBackgroundColor() {
        return color1;
    }

    public static final long panelBorderColor() {
        return color81;
    }

    public static final long itemPressedColor() {
        return color26;
    }

    /** Side float menu: the entries' text, white on the purple panel. */
    public static final long menuTextColor() {
        return color20;
    }

    /**
     * The scheme's primary colour, for selected chips, tabs, the retry button and the loader in the statistics sheets.
     */
    public static final long primaryColor() {
        return color1;
    }

    /**
     * The scheme's on-background colour, for the statistics sheets' unselected chips and messages.
     */
    public static final long textColor() {
        return color6;
    }

    /**
     * First stop of the number ball's gradient in the miss statistics sheet.
     */
    public static final long getBallGradientStart() {
        return color34;
    }

    /**
     * Middle stop of the number ball's gradient in the miss statistics sheet.
     */
    public static final long getBallGradientMiddle() {
        return color35;
    }

    /**
     * Last stop of the number ball's gradient in the miss statistics sheet.
     */
    public static final long getBallGradientEnd() {
        return color89;
    }

    /**
     * Start of the miss bar's fill gradient.
     */
    public static final long getProgressGradientStart() {
        return color88;
    }

    /**
     * End of the miss bar's fill gradient.
     */
    public static final long getProgressGradientEnd() {
        return color1;
    }

    /**
     * The miss bar's track behind the fill.
     */
    public static final long getProgressTrack() {
        return color64;
    }

    /**
     * The miss count written after each bar.
     */
    public static final long getMissValueText() {
        return color62;
    }

    /**
     * Start of a selected option button's background gradient.
     */
    public static final long selectedGradientStart() {
        return color88;
    }

    /**
     * End of a selected option button's background gradient.
     */
    public static final long selectedGradientEnd() {
        return color89;
    }

    /**
     * Start of an unselected option button's background gradient.
     */
    public static final long normalGradientStart() {
        return color63;
    }

    /**
     * End of an unselected option button's background gradient.
     */
    public static final long normalGradientEnd() {
        return color64;
    }

    /**
     * A selected option button's border.
     */
    public static final long selectedBorderColor() {
        return color78;
    }

    /**
     * An unselected option button's border.
     */
    public static final long normalBorderColor() {
        return color77;
    }

    /**
     * The option name on a selected button.
     */
    public static final long selectedTextColor() {
        return color20;
    }

    /**
     * The option name on an unselected button.
     */
    public static final long normalTextColor() {
        return color6;
    }

    /**
     * The odds on a selected button.
     */
    public static final long selectedOddsColor() {
        return color84;
    }

    /**
     * The odds on an unselected button.
     */
    public static final long normalOddsColor() {
        return color4;
    }

    /**
     * Main text on the play cards.
     */
    public static final long getTextPrimary() {
        return color6;
    }

    /**
     * Secondary text on the play cards, such as the closed-betting notice.
     */
    public static final long getTextSecondary() {
        return color62;
    }

    /**
     * Start of an unselected amount button's background gradient.
     */
    public static final long unselectedGradientStart() {
        return color63;
    }

    /**
     * End of an unselected amount button's background gradient.
     */
    public static final long unselectedGradientEnd() {
        return color64;
    }

    /**
     * A selected amount button's border.
     */
    public static final long selectedContent() {
        return color78;
    }

    /**
     * An unselected amount button's border.
     */
    public static final long unselectedContent() {
        return color77;
    }

    /**
     * The amount on a selected button.
     */
    public static final long selectedText() {
        return color20;
    }

    /**
     * The amount on an unselected button.
     */
    public static final long unselectedText() {
        return color6;
    }

    /**
     * The line above the amount grid, faded out at both ends.
     */
    public static final long dividerColor() {
        return color24;
    }

    /**
     * The amount grid's label.
     */
    public static final long labelColor() {
        return color62;
    }

    /**
     * Start of a selected number ball's background gradient.
     */
    public static final long selectedBrushStart() {
        return color88;
    }

    /**
     * End of a selected number ball's background gradient.
     */
    public static final long selectedBrushEnd() {
        return color89;
    }

    /**
     * Start of an unselected number ball's background gradient.
     */
    public static final long defaultBrushStart() {
        return color63;
    }

    /**
     * End of an unselected number ball's background gradient.
     */
    public static final long defaultBrushEnd() {
        return color64;
    }

    /**
     * An unselected number ball's border (selectedTextColor is the selected one's).
     */
    public static final long defaultTextColor() {
        return color77;
    }

    /**
     * The number on a selected ball.
     */
    public static final long selectedTextColorAlt() {
        return color20;
    }

    /**
     * The number on an unselected ball.
     */
    public static final long defaultTextColorAlt() {
        return color6;
    }

    /**
     * Start of a hot number's ball and legend dot gradient.
     */
    public static final long getHotStart() {
        return color82;
    }

    /**
     * End of a hot number's gradient.
     */
    public static final long getHotEnd() {
        return color83;
    }

    /**
     * Start of a warm number's gradient.
     */
    public static final long getWarmStart() {
        return color84;
    }

    /**
     * End of a warm number's gradient.
     */
    public static final long getWarmEnd() {
        return color85;
    }

    /**
     * Start of a cold number's gradient.
     */
    public static final long getColdStart() {
        return color86;
    }

    /**
     * End of a cold number's gradient.
     */
    public static final long getColdEnd() {
        return color87;
    }

    /**
     * Secondary text in the hot/cold sheet (summary line, legend labels).
     */
    public static final long getSecondaryText() {
        return color62;
    }

    /**
     * Secondary text in the my-bets sheet.
     */
    public static final long textSecondary() {
        return color62;
    }

    /**
     * Field labels and odds in a my-bets card.
     */
    public static final long labelTextColor() {
        return color62;
    }

    /**
     * A my-bets card's border.
     */
    public static final long getCardBorderColor() {
        return color99;
    }

    /**
     * Badge background of a pending bet.
     */
    public static final long pendingContainer() {
        return color91;
    }

    /**
     * Badge text of a pending bet.
     */
    public static final long pendingContent() {
        return color92;
    }

    /**
     * Badge background of a won bet.
     */
    public static final long winContainer() {
        return color93;
    }

    /**
     * Badge text of a won bet.
     */
    public static final long winContent() {
        return color94;
    }

    /**
     * Badge background of a lost or cancelled bet.
     */
    public static final long closedContainer() {
        return color95;
    }

    /**
     * Badge text of a lost or cancelled bet.
     */
    public static final long closedContent() {
        return color96;
    }

    /**
     * Start of the confirm-bet dialog's background gradient (Kotlin callers: a Color).
     */
    public static final Color dialogBgStart() {
        return ComposeCalls.boxColor(color50);
    }

    /**
     * End of the confirm-bet dialog's background gradient.
     */
    public static final Color dialogBgEnd() {
        return ComposeCalls.boxColor(color51);
    }

    /**
     * The confirm-bet dialog's border and shadow.
     */
    public static final Color dialogBorder() {
        return ComposeCalls.boxColor(color52);
    }

    /**
     * The line between the confirm-bet dialog's rows.
     */
    public static final Color divider() {
        return ComposeCalls.boxColor(color53);
    }

    /**
     * Start of a selection capsule's gradient in the confirm-bet dialog.
     */
    public static final Color capsuleStart() {
        return ComposeCalls.boxColor(color47);
    }

    /**
     * End of a selection capsule's gradient.
     */
    public static final Color capsuleEnd() {
        return ComposeCalls.boxColor(color48);
    }

    /**
     * A selection capsule's border.
     */
    public static final Color capsuleBorder() {
        return ComposeCalls.boxColor(color49);
    }

    /**
     * The confirm-bet dialog's title and labels.
     */
    public static final Color primaryText() {
        return ComposeCalls.boxColor(color40);
    }

    /**
     * The confirm-bet dialog's values (amount, count, odds).
     */
    public static final Color valueText() {
        return ComposeCalls.boxColor(color45);
    }

    /** The play picker's labels and its loading text (LeftFloatMenu): black at 80%. */
    public static final long getTextColor() {
        return color101;
    }

    /** The play picker's panel: white at 95%. */
    public static final long getPanelBackground() {
        return color97;
    }

    /** The play picker's panel border: the theme's purple at 20%. */
    public static final long getBorderColor() {
        return color99;
    }

    /** The blurred glow behind the play picker's panel. */
    public static final long getGlowColor() {
        return color100;
    }

    /** A hovered play picker row: the theme's purple at 10%. */
    public static final long getHoverBackground() {
        return color105;
    }

    /** Start of the selected play picker row's gradient (its label is the accent colour). */
    public static final long getGradientStart() {
        return color102;
    }

    /** End of the selected play picker row's gradient. */
    public static final long getGradientEnd() {
        return color103;
    }

    /** Start of the play picker's arrow button gradient. */
    public static final long getArrowGradientStart() {
        return color2;
    }

    /** End of the play picker's arrow button gradient. */
    public static final long getArrowGradientEnd() {
        return color106;
    }

    /** The blurred glow behind the play picker's arrow button: the light purple at 20%. */
    public static final long getArrowGlow() {
        return color54;
    }
}
