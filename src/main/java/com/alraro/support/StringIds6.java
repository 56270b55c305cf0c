/*
 * Holds twenty-three string resource IDs in public static fields, ordered so each later name has a
 * larger ID.
 */
package com.alraro.support;

public abstract class StringIds6 {
    /**
     * The fields are not final, so any code can reassign them at run time, and readers see
     * whatever value was stored last.
     */
    public static int string01 = 2132017562;
    public static int string02 = 2132017609;
    public static int string03 = 2132017679;
    public static int string04 = 2132017716;
    public static int string05 = 2132017770;
    public static int string06 = 2132017980;
    public static int string07 = 2132018045;
    public static int string08 = 2132018047;
    public static int string09 = 2132018053;
    public static int string10 = 2132018054;
    public static int string11 = 2132018055;
    public static int string12 = 2132018197;
    public static int string13 = 2132018239;
    public static int string14 = 2132018240;
    public static int string15 = 2132018248;
    public static int string16 = 2132018262;
    public static int string17 = 2132018272;
    public static int string18 = 2132018273;
    public static int string19 = 2132018276;
    public static int string20 = 2132018280;
    public static int string21 = 2132018281;
    public static int string22 = 2132018340;
    public static int string23 = 2132018348;
}
