/*
 * Converts a color space description into an android.graphics.ColorSpace. A description equal to
 * one of the KnownColorSpaces entries returns the matching named platform space. On API 34 and
 * later, ColorSpaceMapperApi34 gets the next try, and a non-null result from it wins. Remaining
 * RGB descriptions become a custom ColorSpace.Rgb, built from transfer parameters when present and
 * otherwise from the description's OETF and EOTF functions; anything else falls back to sRGB.
 */
package com.alraro.support;

import android.graphics.ColorSpace;
import android.os.Build;

import java.util.function.DoubleUnaryOperator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ColorSpaceMapper {

    /**
     * Singleton instance; the conversion method itself is static.
     */
    public static final ColorSpaceMapper INSTANCE = new ColorSpaceMapper();

    private ColorSpaceMapper() {
    }

    /** Maps a color space description to the platform color space, falling back to sRGB. */
    public static final ColorSpace toColorSpace(ColorSpaceSpec spec) {
        // Intrinsics.areEqual is a null-tolerant equals, so each check compares by value. The
        // named checks run first so that known descriptions map to the shared platform instances.
        KnownColorSpaces known = KnownColorSpaces.INSTANCE;
        if (Intrinsics.areEqual(spec, known.getSrgb())) {
            return ColorSpace.get(ColorSpace.Named.SRGB);
        }
        if (Intrinsics.areEqual(spec, known.getAces())) {
            return ColorSpace.get(ColorSpace.Named.ACES);
        }
        if (Intrinsics.areEqual(spec, known.getAcescg())) {
            return ColorSpace.get(ColorSpace.Named.ACESCG);
        }
        if (Intrinsics.areEqual(spec, known.getAdobeRgb())) {
            return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        }
        if (Intrinsics.areEqual(spec, known.getBt2020())) {
            return ColorSpace.get(ColorSpace.Named.BT2020);
        }
        if (Intrinsics.areEqual(spec, known.getBt709())) {
            return ColorSpace.get(ColorSpace.Named.BT709);
        }
        if (Intrinsics.areEqual(spec, known.getCieLab())) {
            return ColorSpace.get(ColorSpace.Named.CIE_LAB);
        }
        if (Intrinsics.areEqual(spec, known.getCieXyz())) {
            return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        }
        if (Intrinsics.areEqual(spec, known.getDciP3())) {
            return ColorSpace.get(ColorSpace.Named.DCI_P3);
        }
        if (Intrinsics.areEqual(spec, known.getDisplayP3())) {
            return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        }
        if (Intrinsics.areEqual(spec, known.getExtendedSrgb())) {
            return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        }
        if (Intrinsics.areEqual(spec, known.getLinearExtendedSrgb())) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        }
        if (Intrinsics.areEqual(spec, known.getLinearSrgb())) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        }
        if (Intrinsics.areEqual(spec, known.getNtsc1953())) {
            return ColorSpace.get(ColorSpace.Named.NTSC_1953);
        }
        if (Intrinsics.areEqual(spec, known.getProPhotoRgb())) {
            return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        }
        if (Intrinsics.areEqual(spec, known.getSmpteC())) {
            return ColorSpace.get(ColorSpace.Named.SMPTE_C);
        }
        // Reached only by descriptions that matched no named space. A null from the API 34 helper
        // falls through to the generic path.
        if (Build.VERSION.SDK_INT >= 34) {
            ColorSpace space = ColorSpaceMapperApi34.toPlatform(spec);
            if (space != null) {
                return space;
            }
        }
        if (spec instanceof RgbColorSpaceSpec) {
            RgbColorSpaceSpec rgbSpec = (RgbColorSpaceSpec) spec;
            // toXyz turns the white point into the float array that the platform constructors
            // take.
            float[] whitePoint = rgbSpec.getWhitePoint().toXyz();
            TransferParams transfer = rgbSpec.getTransferParameters();
            ColorSpace.Rgb.TransferParameters parameters;
            // Transfer parameters carry the seven coefficients a to g of the parametric curve.
            // When present, they take priority over the OETF and EOTF functions.
            if (transfer != null) {
                TransferParametersCompat.prepare();
                parameters = TransferParametersFactory.create(transfer.getA(), transfer.getB(), transfer.getC(), transfer.getD(), transfer.getE(), transfer.getF(), transfer.getG());
            } else {
                parameters = null;
            }
            ColorSpace.Rgb rgb;
            if (parameters != null) {
                RgbColorSpaceCompat.prepare();
                rgb = RgbWithParametersFactory.create(spec.getName(), rgbSpec.getPrimaries(), whitePoint, parameters);
            } else {
                RgbColorSpaceCompat.prepare();
                String name = spec.getName();
                float[] primaries = rgbSpec.getPrimaries();
                Function1 oetf = rgbSpec.getOetf();
                // The Kotlin functions are wrapped as DoubleUnaryOperator, boxing each input and
                // unboxing the returned Number, because the platform constructor takes Java
                // operators.
                DoubleUnaryOperator oetfOperator = value -> applyOetf(oetf, value);
                Function1 eotf = rgbSpec.getEotf();
                // The range limits come from component 0 only and serve as the bounds for every
                // component.
                rgb = RgbWithFunctionsFactory.create(name, primaries, whitePoint, oetfOperator, value -> applyEotf(eotf, value), rgbSpec.getMinValue(0), rgbSpec.getMaxValue(0));
            }
            return rgb;
        }
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Calls the OETF function and converts its boxed result to double; applyEotf does the same for
     * the EOTF.
     */
    private static final double applyOetf(Function1 oetf, double value) {
        return ((Number) oetf.invoke(value)).doubleValue();
    }

    private static final double applyEotf(Function1 eotf, double value) {
        return ((Number) eotf.invoke(value)).doubleValue();
    }
}
