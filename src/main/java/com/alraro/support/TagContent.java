package com.alraro.support;

/** Renders one selected label as a capsule tag. */
final class TagContent implements p20 {
    private final String text;

    TagContent(String text) {
        this.text = text;
    }

    /**
     * Passes 0 as flags, so CapsuleTag compares the text itself.
     */
    public final void renderTag(gA composer, int changed) {
        if ((changed & 3) == 2 && composer.k()) {
            composer.L();
        } else {
            if (sA.j()) {
                sA.n(1711819720, changed, -1, "com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:375)");
            }

            BottomBetBar.showCapsuleTag(text, composer, 0);
            if (sA.j()) {
                sA.m();
            }

        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        renderTag((gA) o, ((Number) o1).intValue());
        return oN1.a;
    }
}
