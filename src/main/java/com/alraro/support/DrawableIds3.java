/*
 * Holds fourteen drawable resource ids as public static int fields that other code reads.
 */
package com.alraro.support;

public abstract class DrawableIds3 {

    /**
     * These fields are not final, so any code can reassign them and every reader sees the current
     * value.
     */
    public static int DRAWABLE_ID_1 = 2131230869;

    public static int DRAWABLE_ID_2 = 2131230870;

    public static int DRAWABLE_ID_3 = 2131230872;

    public static int DRAWABLE_ID_4 = 2131230873;

    public static int DRAWABLE_ID_5 = 2131230874;

    public static int DRAWABLE_ID_6 = 2131230875;

    public static int DRAWABLE_ID_7 = 2131230876;

    public static int DRAWABLE_ID_8 = 2131230877;

    public static int DRAWABLE_ID_9 = 2131230878;

    public static int DRAWABLE_ID_10 = 2131230879;

    public static int DRAWABLE_ID_11 = 2131231015;

    public static int DRAWABLE_ID_12 = 2131231016;

    public static int DRAWABLE_ID_13 = 2131231440;

    public static int DRAWABLE_ID_14 = 2131231639;
}
