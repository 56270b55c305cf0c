/*
 * Builds Android typefaces from an optional family name, a TextFontWeight and a style value.
 * createDefault uses no name. createNamed first tries the weight-specific name from
 * FontNames.weightedName and falls back to the plain family name when that attempt gives null.
 */
package com.alraro.support;

import android.graphics.Typeface;
import kotlin.jvm.internal.Intrinsics;

final class TypefaceProvider implements TypefaceFactory {

    public TypefaceProvider() {}

    private final Typeface createTypeface(String str, TextFontWeight weight, int i) {
        int c;
        // Only normal style, normal weight and no name together give Typeface.DEFAULT; any other
        // unnamed request uses defaultFromStyle.
        if (TextFontStyle.matches(i, TextFontStyle.Companion.getNormal()) && Intrinsics.areEqual(weight, TextFontWeight.Companion.getNormal()) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        c = TypefaceStyles.toAndroidStyle(weight, i);
        if (str == null || str.length() == 0) {
            return Typeface.defaultFromStyle(c);
        }
        return Typeface.create(str, c);
    }

    private final Typeface createCustomTypeface(String str, TextFontWeight weight, int i) {
        int c;
        if (str.length() == 0) {
            return null;
        }
        Typeface createTypeface = createTypeface(str, weight, i);
        c = TypefaceStyles.toAndroidStyle(weight, i);
        // Typeface.create falls back to a default face for an unknown name, so a result equal to
        // either default for the same style counts as not found.
        if (Intrinsics.areEqual(createTypeface, Typeface.create(Typeface.DEFAULT, c)) || Intrinsics.areEqual(createTypeface, createTypeface(null, weight, i))) {
            return null;
        }
        return createTypeface;
    }

    @Override
    public Typeface createDefault(TextFontWeight weight, int i) {
        return createTypeface(null, weight, i);
    }

    @Override
    public Typeface createNamed(NamedFontFamily family, TextFontWeight weight, int i) {
        Typeface createCustomTypeface;
        createCustomTypeface = createCustomTypeface(FontNames.weightedName(family.getName(), weight), weight, i);
        if (createCustomTypeface == null) {
            return createTypeface(family.getName(), weight, i);
        }
        return createCustomTypeface;
    }
}
