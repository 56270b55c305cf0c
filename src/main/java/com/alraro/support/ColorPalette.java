/*
 * Builds a fixed table of 91 long swatch values once, during class initialisation, and exposes
 * some of them through getters on a single instance. Every value comes from ColorFactory.color,
 * called with three numbers from 0 to 255 followed by the same trailing arguments 0, 8 and null.
 * The swatches form six runs that each begin with an all-zero call, followed by one lone swatch.
 * Inside most runs the three numbers grow as the swatch number grows, so a higher number usually
 * means larger values.
 */
package com.alraro.support;

public final class ColorPalette {

    /**
     * This is created before the static block runs, because static initialisers execute in textual
     * order. That does no harm: the constructor sets nothing, and each getter reads its static
     * field only when called, so any caller outside this class's own initialisation sees the
     * assigned values.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();

    /**
     * All 91 fields are static final and are assigned exactly once in the static block below.
     * Repeated getter calls therefore always return the same long.
     */
    private static final long colorSwatch01;
    private static final long colorSwatch02;
    private static final long colorSwatch03;
    private static final long colorSwatch04;
    private static final long colorSwatch05;
    private static final long colorSwatch06;
    private static final long colorSwatch07;
    private static final long colorSwatch08;
    private static final long colorSwatch09;
    private static final long colorSwatch10;
    private static final long colorSwatch11;
    private static final long colorSwatch12;
    private static final long colorSwatch13;
    private static final long colorSwatch14;
    private static final long colorSwatch15;
    private static final long colorSwatch16;
    private static final long colorSwatch17;
    private static final long colorSwatch18;
    private static final long colorSwatch19;
    private static final long colorSwatch20;
    private static final long colorSwatch21;
    private static final long colorSwatch22;
    private static final long colorSwatch23;
    private static final long colorSwatch24;
    private static final long colorSwatch25;
    private static final long colorSwatch26;
    private static final long colorSwatch27;
    private static final long colorSwatch28;
    private static final long colorSwatch29;
    private static final long colorSwatch30;
    private static final long colorSwatch31;
    private static final long colorSwatch32;
    private static final long colorSwatch33;
    private static final long colorSwatch34;
    private static final long colorSwatch35;
    private static final long colorSwatch36;
    private static final long colorSwatch37;
    private static final long colorSwatch38;
    private static final long colorSwatch39;
    private static final long colorSwatch40;
    private static final long colorSwatch41;
    private static final long colorSwatch42;
    private static final long colorSwatch43;
    private static final long colorSwatch44;
    private static final long colorSwatch45;
    private static final long colorSwatch46;
    private static final long colorSwatch47;
    private static final long colorSwatch48;
    private static final long colorSwatch49;
    private static final long colorSwatch50;
    private static final long colorSwatch51;
    private static final long colorSwatch52;
    private static final long colorSwatch53;
    private static final long colorSwatch54;
    private static final long colorSwatch55;
    private static final long colorSwatch56;
    private static final long colorSwatch57;
    private static final long colorSwatch58;
    private static final long colorSwatch59;
    private static final long colorSwatch60;
    private static final long colorSwatch61;
    private static final long colorSwatch62;
    private static final long colorSwatch63;
    private static final long colorSwatch64;
    private static final long colorSwatch65;
    private static final long colorSwatch66;
    private static final long colorSwatch67;
    private static final long colorSwatch68;
    private static final long colorSwatch69;
    private static final long colorSwatch70;
    private static final long colorSwatch71;
    private static final long colorSwatch72;
    private static final long colorSwatch73;
    private static final long colorSwatch74;
    private static final long colorSwatch75;
    private static final long colorSwatch76;
    private static final long colorSwatch77;
    private static final long colorSwatch78;
    private static final long colorSwatch79;
    private static final long colorSwatch80;
    private static final long colorSwatch81;
    private static final long colorSwatch82;
    private static final long colorSwatch83;
    private static final long colorSwatch84;
    private static final long colorSwatch85;
    private static final long colorSwatch86;
    private static final long colorSwatch87;
    private static final long colorSwatch88;
    private static final long colorSwatch89;
    private static final long colorSwatch90;
    private static final long colorSwatch91;

    static {
        // Swatches 01 and 02 receive identical all-zero arguments, as do 15, 39, 52, 65 and 78 at
        // the start of the later runs.
        colorSwatch01 = ColorFactory.color(0, 0, 0, 0, 8, null);
        colorSwatch02 = ColorFactory.color(0, 0, 0, 0, 8, null);
        // First run: 03 holds (65, 14, 11) and 04 jumps to (255, 255, 255). Swatches 05 through 14
        // then rise in each of the three numbers at every step, from (96, 20, 16) up to (255, 251,
        // 249).
        colorSwatch03 = ColorFactory.color(65, 14, 11, 0, 8, null);
        colorSwatch04 = ColorFactory.color(255, 255, 255, 0, 8, null);
        colorSwatch05 = ColorFactory.color(96, 20, 16, 0, 8, null);
        colorSwatch06 = ColorFactory.color(140, 29, 24, 0, 8, null);
        colorSwatch07 = ColorFactory.color(179, 38, 30, 0, 8, null);
        colorSwatch08 = ColorFactory.color(220, 54, 46, 0, 8, null);
        colorSwatch09 = ColorFactory.color(228, 105, 98, 0, 8, null);
        colorSwatch10 = ColorFactory.color(236, 146, 142, 0, 8, null);
        colorSwatch11 = ColorFactory.color(242, 184, 181, 0, 8, null);
        colorSwatch12 = ColorFactory.color(249, 222, 220, 0, 8, null);
        colorSwatch13 = ColorFactory.color(252, 238, 238, 0, 8, null);
        colorSwatch14 = ColorFactory.color(255, 251, 249, 0, 8, null);
        // The second run, 15 to 38, differs from the others. After the zeros, (29, 27, 32) and the
        // all-255 swatch 17, values climb from 18 (33, 31, 38) to 23 (72, 70, 76). Swatches 24
        // (15, 13, 19) and 27 (20, 18, 24) then drop below their neighbours, while 25, 26 and 28
        // to 38 keep climbing up to (255, 251, 255). Within this run the number does not track
        // size.
        colorSwatch15 = ColorFactory.color(0, 0, 0, 0, 8, null);
        colorSwatch16 = ColorFactory.color(29, 27, 32, 0, 8, null);
        colorSwatch17 = ColorFactory.color(255, 255, 255, 0, 8, null);
        colorSwatch18 = ColorFactory.color(33, 31, 38, 0, 8, null);
        colorSwatch19 = ColorFactory.color(43, 41, 48, 0, 8, null);
        colorSwatch20 = ColorFactory.color(50, 47, 53, 0, 8, null);
        colorSwatch21 = ColorFactory.color(54, 52, 59, 0, 8, null);
        colorSwatch22 = ColorFactory.color(59, 56, 62, 0, 8, null);
        colorSwatch23 = ColorFactory.color(72, 70, 76, 0, 8, null);
        colorSwatch24 = ColorFactory.color(15, 13, 19, 0, 8, null);
        colorSwatch25 = ColorFactory.color(96, 93, 100, 0, 8, null);
        colorSwatch26 = ColorFactory.color(121, 118, 125, 0, 8, null);
        colorSwatch27 = ColorFactory.color(20, 18, 24, 0, 8, null);
        colorSwatch28 = ColorFactory.color(147, 143, 150, 0, 8, null);
        colorSwatch29 = ColorFactory.color(174, 169, 177, 0, 8, null);
        colorSwatch30 = ColorFactory.color(202, 197, 205, 0, 8, null);
        colorSwatch31 = ColorFactory.color(222, 216, 225, 0, 8, null);
        colorSwatch32 = ColorFactory.color(230, 224, 233, 0, 8, null);
        colorSwatch33 = ColorFactory.color(236, 230, 240, 0, 8, null);
        colorSwatch34 = ColorFactory.color(243, 237, 247, 0, 8, null);
        colorSwatch35 = ColorFactory.color(245, 239, 247, 0, 8, null);
        colorSwatch36 = ColorFactory.color(247, 242, 250, 0, 8, null);
        colorSwatch37 = ColorFactory.color(254, 247, 255, 0, 8, null);
        colorSwatch38 = ColorFactory.color(255, 251, 255, 0, 8, null);
        // The third run, 39 to 51, has the common shape: zeros, a low triple (29, 26, 34) at 40
        // and all-255 at 41. Then come ten swatches, 42 to 51, each larger in all three numbers
        // than the one before, from (50, 47, 55) to (255, 251, 254).
        colorSwatch39 = ColorFactory.color(0, 0, 0, 0, 8, null);
        colorSwatch40 = ColorFactory.color(29, 26, 34, 0, 8, null);
        colorSwatch41 = ColorFactory.color(255, 255, 255, 0, 8, null);
        colorSwatch42 = ColorFactory.color(50, 47, 55, 0, 8, null);
        colorSwatch43 = ColorFactory.color(73, 69, 79, 0, 8, null);
        colorSwatch44 = ColorFactory.color(96, 93, 102, 0, 8, null);
        colorSwatch45 = ColorFactory.color(121, 116, 126, 0, 8, null);
        colorSwatch46 = ColorFactory.color(147, 143, 153, 0, 8, null);
        colorSwatch47 = ColorFactory.color(174, 169, 180, 0, 8, null);
        colorSwatch48 = ColorFactory.color(202, 196, 208, 0, 8, null);
        colorSwatch49 = ColorFactory.color(231, 224, 236, 0, 8, null);
        colorSwatch50 = ColorFactory.color(245, 238, 250, 0, 8, null);
        colorSwatch51 = ColorFactory.color(255, 251, 254, 0, 8, null);
        // Fourth run, 52 to 64: 53 is (33, 0, 93), the only swatch that mixes a zero with non-zero
        // numbers. From 55 to 64 the first two numbers rise at every step, while the third reaches
        // 255 at 61, holds through 63 and ends at 254. Swatch 64 has the same arguments as 51 and
        // 77, and 63 the same as 76.
        colorSwatch52 = ColorFactory.color(0, 0, 0, 0, 8, null);
        colorSwatch53 = ColorFactory.color(33, 0, 93, 0, 8, null);
        colorSwatch54 = ColorFactory.color(255, 255, 255, 0, 8, null);
        colorSwatch55 = ColorFactory.color(56, 30, 114, 0, 8, null);
        colorSwatch56 = ColorFactory.color(79, 55, 139, 0, 8, null);
        colorSwatch57 = ColorFactory.color(103, 80, 164, 0, 8, null);
        colorSwatch58 = ColorFactory.color(127, 103, 190, 0, 8, null);
        colorSwatch59 = ColorFactory.color(154, 130, 219, 0, 8, null);
        colorSwatch60 = ColorFactory.color(182, 157, 248, 0, 8, null);
        colorSwatch61 = ColorFactory.color(208, 188, 255, 0, 8, null);
        colorSwatch62 = ColorFactory.color(234, 221, 255, 0, 8, null);
        colorSwatch63 = ColorFactory.color(246, 237, 255, 0, 8, null);
        colorSwatch64 = ColorFactory.color(255, 251, 254, 0, 8, null);
        // The fifth run, 65 to 77, has the same shape: (29, 25, 43) at 66, all-255 at 67, then 68
        // (51, 45, 65) to 77 (255, 251, 254). The first two numbers rise at every step, and the
        // third peaks at 255 on 76 before falling to 254 on 77.
        colorSwatch65 = ColorFactory.color(0, 0, 0, 0, 8, null);
        colorSwatch66 = ColorFactory.color(29, 25, 43, 0, 8, null);
        colorSwatch67 = ColorFactory.color(255, 255, 255, 0, 8, null);
        colorSwatch68 = ColorFactory.color(51, 45, 65, 0, 8, null);
        colorSwatch69 = ColorFactory.color(74, 68, 88, 0, 8, null);
        colorSwatch70 = ColorFactory.color(98, 91, 113, 0, 8, null);
        colorSwatch71 = ColorFactory.color(122, 114, 137, 0, 8, null);
        colorSwatch72 = ColorFactory.color(149, 141, 165, 0, 8, null);
        colorSwatch73 = ColorFactory.color(176, 167, 192, 0, 8, null);
        colorSwatch74 = ColorFactory.color(204, 194, 220, 0, 8, null);
        colorSwatch75 = ColorFactory.color(232, 222, 248, 0, 8, null);
        colorSwatch76 = ColorFactory.color(246, 237, 255, 0, 8, null);
        colorSwatch77 = ColorFactory.color(255, 251, 254, 0, 8, null);
        // Sixth run, 78 to 90: (49, 17, 29) at 79, all-255 at 80, then 81 (73, 37, 50) to 90 (255,
        // 251, 250). The first number holds at 255 from 88 on, while the other two keep rising.
        colorSwatch78 = ColorFactory.color(0, 0, 0, 0, 8, null);
        colorSwatch79 = ColorFactory.color(49, 17, 29, 0, 8, null);
        colorSwatch80 = ColorFactory.color(255, 255, 255, 0, 8, null);
        colorSwatch81 = ColorFactory.color(73, 37, 50, 0, 8, null);
        colorSwatch82 = ColorFactory.color(99, 59, 72, 0, 8, null);
        colorSwatch83 = ColorFactory.color(125, 82, 96, 0, 8, null);
        colorSwatch84 = ColorFactory.color(152, 105, 119, 0, 8, null);
        colorSwatch85 = ColorFactory.color(181, 131, 146, 0, 8, null);
        colorSwatch86 = ColorFactory.color(210, 157, 172, 0, 8, null);
        colorSwatch87 = ColorFactory.color(239, 184, 200, 0, 8, null);
        colorSwatch88 = ColorFactory.color(255, 216, 228, 0, 8, null);
        colorSwatch89 = ColorFactory.color(255, 236, 241, 0, 8, null);
        colorSwatch90 = ColorFactory.color(255, 251, 250, 0, 8, null);
        // Swatch 91 stands alone after the runs, with the same arguments as 04, 17, 41, 54, 67 and
        // 80.
        colorSwatch91 = ColorFactory.color(255, 255, 255, 0, 8, null);
    }

    /**
     * Private, so INSTANCE is the only instance this class creates. The getters are instance
     * methods and are reached through it, as in ColorPalette.INSTANCE.getColorSwatch46().
     */
    private ColorPalette() {
    }

    /**
     * Returns the value fixed by the static block; 46 was built from (147, 143, 153).
     */
    public final long getColorSwatch46() {
        return colorSwatch46;
    }

    public final long getColorSwatch48() {
        return colorSwatch48;
    }

    public final long getColorSwatch49() {
        return colorSwatch49;
    }

    /**
     * 53 is the (33, 0, 93) swatch, the only one with a zero among non-zero numbers.
     */
    public final long getColorSwatch53() {
        return colorSwatch53;
    }

    /**
     * 54 shares its all-255 arguments with 04, 17, 41, 67, 80 and 91.
     */
    public final long getColorSwatch54() {
        return colorSwatch54;
    }

    public final long getColorSwatch55() {
        return colorSwatch55;
    }

    public final long getColorSwatch56() {
        return colorSwatch56;
    }

    public final long getColorSwatch57() {
        return colorSwatch57;
    }

    public final long getColorSwatch61() {
        return colorSwatch61;
    }

    public final long getColorSwatch62() {
        return colorSwatch62;
    }

    public final long getColorSwatch66() {
        return colorSwatch66;
    }

    public final long getColorSwatch67() {
        return colorSwatch67;
    }

    public final long getColorSwatch68() {
        return colorSwatch68;
    }

    public final long getColorSwatch69() {
        return colorSwatch69;
    }

    public final long getColorSwatch70() {
        return colorSwatch70;
    }

    public final long getColorSwatch74() {
        return colorSwatch74;
    }

    public final long getColorSwatch75() {
        return colorSwatch75;
    }

    public final long getColorSwatch79() {
        return colorSwatch79;
    }

    public final long getColorSwatch80() {
        return colorSwatch80;
    }

    public final long getColorSwatch81() {
        return colorSwatch81;
    }

    public final long getColorSwatch82() {
        return colorSwatch82;
    }

    public final long getColorSwatch83() {
        return colorSwatch83;
    }

    public final long getColorSwatch87() {
        return colorSwatch87;
    }

    public final long getColorSwatch88() {
        return colorSwatch88;
    }

    /**
     * From here the getters restart at the low-numbered swatches, so they are not in numeric
     * order. 03 gives the (65, 14, 11) value.
     */
    public final long getColorSwatch03() {
        return colorSwatch03;
    }

    public final long getColorSwatch04() {
        return colorSwatch04;
    }

    public final long getColorSwatch05() {
        return colorSwatch05;
    }

    public final long getColorSwatch06() {
        return colorSwatch06;
    }

    public final long getColorSwatch07() {
        return colorSwatch07;
    }

    public final long getColorSwatch11() {
        return colorSwatch11;
    }

    public final long getColorSwatch12() {
        return colorSwatch12;
    }

    /**
     * 15 was built from all zeros, the same arguments as 01, 02, 39, 52, 65 and 78.
     */
    public final long getColorSwatch15() {
        return colorSwatch15;
    }

    public final long getColorSwatch16() {
        return colorSwatch16;
    }

    public final long getColorSwatch17() {
        return colorSwatch17;
    }

    public final long getColorSwatch18() {
        return colorSwatch18;
    }

    public final long getColorSwatch19() {
        return colorSwatch19;
    }

    public final long getColorSwatch20() {
        return colorSwatch20;
    }

    public final long getColorSwatch21() {
        return colorSwatch21;
    }

    public final long getColorSwatch22() {
        return colorSwatch22;
    }

    /**
     * 24 comes from (15, 13, 19), which is smaller than both 22 and 25 despite the numbering.
     */
    public final long getColorSwatch24() {
        return colorSwatch24;
    }

    /**
     * 27 comes from (20, 18, 24), which is again below its neighbours 26 and 28.
     */
    public final long getColorSwatch27() {
        return colorSwatch27;
    }

    public final long getColorSwatch31() {
        return colorSwatch31;
    }

    public final long getColorSwatch32() {
        return colorSwatch32;
    }

    public final long getColorSwatch33() {
        return colorSwatch33;
    }

    public final long getColorSwatch34() {
        return colorSwatch34;
    }

    public final long getColorSwatch35() {
        return colorSwatch35;
    }

    public final long getColorSwatch36() {
        return colorSwatch36;
    }

    /**
     * 37 is (254, 247, 255), near the top of the second run.
     */
    public final long getColorSwatch37() {
        return colorSwatch37;
    }

    public final long getColorSwatch43() {
        return colorSwatch43;
    }

    public final long getColorSwatch45() {
        return colorSwatch45;
    }
}
