package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** The sheet container as HelpBottomSheet names it; the same composable as BottomSheetKt's. */
public final class BaseBottomSheet {
    private BaseBottomSheet() {
    }

    @SuppressWarnings("unchecked")
    public static void BaseBottomSheetContainer(String title, Function0 onDismiss, Modifier modifier, Function3 content,
            Composer composer, int changed, int defaults) {
        BottomSheetKt.BaseBottomSheetContainer(title, onDismiss, modifier, content, composer, changed, defaults);
    }
}
