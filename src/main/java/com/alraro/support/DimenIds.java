/*
 * Holds three icon size dimension resource IDs in public static, non-final fields.
 */
package com.alraro.support;

public abstract class DimenIds {
    public static int iconSizeLarge = 2131165471;
    public static int iconSizeMedium = 2131165470;
    public static int iconSizeSmall = 2131165469;
}
