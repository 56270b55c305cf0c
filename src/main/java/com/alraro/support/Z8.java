package com.alraro.support;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The app's theme colours under the short getter names the bet bar and badge code call.
 * Each is the colour of BettingTheme's getter at the same position (BettingTheme's getters
 * taken in order as a..z, A..Z, aa..), with the same literal, so this class needs nothing
 * that is not yet built.
 */
public final class Z8 {
    private static final long colorB = ColorKt.Color(4284364209L);   // BettingTheme color1
    private static final long colorC = ColorKt.Color(4293212469L);   // color5
    private static final long colorD = ColorKt.Color(4288256409L);   // color62
    private static final long colorE = ColorKt.Color(3438339834L);   // color64
    private static final long colorF = ColorKt.Color(3657433087L);   // color63
    private static final long colorM = ColorKt.Color(1298437852);    // color42
    private static final long colorN = ColorKt.Color(1300125634);    // color41
    private static final long colorP = ColorKt.Color(4294967295L);   // color44
    private static final long colorQ = ColorKt.Color(1728023552);    // color56
    private static final long colorR = ColorKt.Color(4160749567L);   // color50
    private static final long colorAa = ColorKt.Color(2801597692L);  // color58
    private static final long colorAb = ColorKt.Color(2801597692L);  // color57
    private static final long colorAd = ColorKt.Color(1298437852);   // color60
    private static final long colorAi = ColorKt.Color(3874547450L);  // color98

    private Z8() {
    }

    public static long B() {
        return colorB;
    }

    public static long C() {
        return colorC;
    }

    public static long D() {
        return colorD;
    }

    public static long E() {
        return colorE;
    }

    public static long F() {
        return colorF;
    }

    public static long m() {
        return colorM;
    }

    public static long n() {
        return colorN;
    }

    public static long p() {
        return colorP;
    }

    public static long q() {
        return colorQ;
    }

    public static long r() {
        return colorR;
    }

    public static long aa() {
        return colorAa;
    }

    public static long ab() {
        return colorAb;
    }

    public static long ad() {
        return colorAd;
    }

    public static long ai() {
        return colorAi;
    }
}
