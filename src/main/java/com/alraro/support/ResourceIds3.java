/*
 * Holds resource ids as public static non-final ints, so any caller can reassign them. One group
 * is fixed literals; the named group copies colour ids from the app's generated R class at class
 * initialisation.
 */
package com.alraro.support;

import com.alraro.main.R;

public abstract class ResourceIds3 {

  /**
   * These literals are compiled in and do not follow R, so regenerating resources does not change
   * them.
   */
  public static int res7f060026 = 2131099686;
  public static int res7f060027 = 2131099687;
  public static int res7f060072 = 2131099762;
  public static int res7f060074 = 2131099764;
  public static int res7f060075 = 2131099765;
  public static int res7f060078 = 2131099768;
  public static int res7f060080 = 2131099776;
  public static int res7f060098 = 2131099800;
  public static int res7f06009a = 2131099802;
  public static int res7f0600a0 = 2131099808;
  public static int res7f0600fc = 2131099900;
  public static int res7f0600fd = 2131099901;
  public static int res7f0600ff = 2131099903;
  public static int res7f0603b6 = 2131100598;
  public static int res7f0603c5 = 2131100613;
  public static int res7f0603c6 = 2131100614;
  public static int res7f0603e5 = 2131100645;

  // Colours that callers name; they read the generated R.
  public static int indicatorColor = R.color.indicatorColor;
  public static int indicatorLine = R.color.indicatorLine;
  public static int normalTitleColor = R.color.normalTitleColor;
  public static int selectedTitleColor = R.color.selectedTitleColor;
  public static int tabIndicator = R.color.tabIndicator;
  public static int tabTextNormal = R.color.tabTextNormal;
  public static int tabTextSelected = R.color.tabTextSelected;
}
