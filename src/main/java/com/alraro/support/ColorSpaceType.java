/*
 * Enumerates two color spaces, SRGB and DISPLAY_P3, as constants.
 */
package com.alraro.support;

public enum ColorSpaceType {
   SRGB,
   DISPLAY_P3
}
