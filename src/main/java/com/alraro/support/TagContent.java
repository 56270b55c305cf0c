/*
 * layoutTags creates one instance per selected label, subcomposes it and measures the result. The
 * body hands the label to BottomBetBar's public showCapsuleTag.
 */
package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Renders one selected label as a capsule tag. */
final class TagContent implements Function2 {
    private final String text;

    TagContent(String text) {
        this.text = text;
    }

    public final void renderTag(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1711819720, changed, -1, "com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:375)");
            }

            // Passing 0 leaves the text's change state undecided, so CapsuleTag compares the text
            // itself.
            BottomBetBar.showCapsuleTag(text, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        renderTag((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
