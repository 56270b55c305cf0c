/*
 * A static bridge to material3's MaterialTheme for Java callers that drive Compose by hand.
 */
package com.alraro.support;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** material3's MaterialTheme composable, called the decompiled way (composer, changed, defaults). */
public final class MaterialThemeHelper {
    private MaterialThemeHelper() {
    }

    public static void apply(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content,
            Composer composer, int changed, int defaults) {
        // composer, changed and defaults are passed through unchanged. defaults is a bitmask
        // saying which of the three theme parameters take MaterialTheme's own defaults.
        MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, content, composer, changed, defaults);
    }
}
