/*
 * Collects colour resource ids as static ints so other code can name the app's colours through one
 * class. Most fields copy the generated R.color values when the class initialises.
 */
package com.alraro.support;

import com.alraro.main.R;

public abstract class ColorIds {
    /**
     * Set from a literal rather than an R lookup. Like every field here it is not final, so any
     * code can reassign it and later reads see the new id.
     */
    public static int resId = 2131034112;

    // Colours that callers name; they read the generated R.
    public static int bonus_highlight = R.color.bonus_highlight;
    public static int checkedText = R.color.checkedText;
    public static int colorDefault = R.color.colorDefault;
    public static int colorGray = R.color.colorGray;
    public static int colorLevel1 = R.color.colorLevel1;
    public static int colorLevel2 = R.color.colorLevel2;
    public static int colorLevel3 = R.color.colorLevel3;
    public static int colorLevel4 = R.color.colorLevel4;
    public static int colorLevel5 = R.color.colorLevel5;
    public static int colorLevel6 = R.color.colorLevel6;
    public static int colorLevel7 = R.color.colorLevel7;
    public static int indicatorColor = R.color.indicatorColor;
    public static int liked = R.color.liked;
    public static int tabNormal = R.color.tabNormal;
    public static int tabNormalColor = R.color.tabNormalColor;
    public static int tabSelected = R.color.tabSelected;
    public static int tabSelectedColor = R.color.tabSelectedColor;
    public static int textChecked = R.color.textChecked;
    public static int textUnchecked = R.color.textUnchecked;
    public static int unliked = R.color.unliked;
}
