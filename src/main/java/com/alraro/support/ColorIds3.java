/*
 * Six mutable static int fields with fixed identifier values; none is final, so any code can
 * reassign them.
 */
package com.alraro.support;

public abstract class ColorIds3 {
    public static int colorId1 = 2131099857;
    public static int colorId2 = 2131100508;
    public static int colorId3 = 2131100550;
    public static int colorId4 = 2131100577;
    public static int colorId5 = 2131100578;
    public static int colorId6 = 2131100581;
}
