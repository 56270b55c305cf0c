package com.alraro.support;

/**
 * The app's theme colours under the short getter names the bet bar and badge code call.
 * Each returns the colour of BettingTheme's getter at the same position (BettingTheme's
 * getters taken in order as a..z, A..Z, aa..).
 */
public final class Z8 {

    private Z8() {
    }

    public static long B() {
        return BettingTheme.getColor1Value();
    }

    public static long C() {
        return BettingTheme.getColor5Value();
    }

    public static long D() {
        return BettingTheme.getColor62Value();
    }

    public static long E() {
        return BettingTheme.getColor64Value();
    }

    public static long F() {
        return BettingTheme.getColor63Value();
    }

    public static long m() {
        return BettingTheme.getColor42Value();
    }

    public static long n() {
        return BettingTheme.getColor41Value();
    }

    public static long p() {
        return BettingTheme.getColor44Value();
    }

    public static long q() {
        return BettingTheme.getColor56Value();
    }

    public static long r() {
        return BettingTheme.getColor50Value();
    }

    public static long aa() {
        return BettingTheme.getColor58Value();
    }

    public static long ab() {
        return BettingTheme.getColor57Value();
    }

    public static long ad() {
        return BettingTheme.getColor60Value();
    }

    public static long ai() {
        return BettingTheme.getColor98Value();
    }
}
