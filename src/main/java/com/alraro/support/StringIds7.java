/*
 * Holds eight string resource ids as public, non-final static int fields that other code reads and
 * can reassign.
 */
package com.alraro.support;

public abstract class StringIds7 {

    public static int STRING_ID_1 = 2131755353;

    public static int STRING_ID_2 = 2131755354;

    public static int STRING_ID_3 = 2131755754;

    public static int STRING_ID_4 = 2131755755;

    public static int STRING_ID_5 = 2131755756;

    public static int STRING_ID_6 = 2131755757;

    public static int STRING_ID_7 = 2131755758;

    public static int STRING_ID_8 = 2131755759;
}
