package com.alraro.support;

/**
 * Renders the "+count" text that layoutTags adds for tags that did not fit. count is at least 1
 * there.
 */
final class PlusCountContent implements p20 {
    private final int count;

    PlusCountContent(int count) {
        this.count = count;
    }

    public final void renderPlusCount(gA composer, int changed) {
        if ((changed & 3) == 2 && composer.k()) {
            composer.L();
        } else {
            if (sA.j()) {
                sA.n(1845742028, changed, -1, "com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:403)");
            }

            JI0.a modifierCompanion = JI0.a_4;
            HF1.i("+" + count, fT0.r(modifierCompanion, kP.g(4), kP.g(4), 0.0F, 0.0F, 12, null), Z8.ab(), null, zG1.e(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 25008, 0, 262120);
            if (sA.j()) {
                sA.m();
            }

        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        renderPlusCount((gA) o, ((Number) o1).intValue());
        return oN1.a;
    }
}
