/*
 * Applies pixel letter spacing both to drawing and to measuring, so measured width matches the
 * drawn text.
 */
package com.alraro.support;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 字间距 Span：在文字之间额外增加 [spacing] px 的间距。
 * 基于 [TextPaint.setLetterSpacing]（em 单位），内部自动换算。
 */
public final class LetterSpacingSpan2 extends MetricAffectingSpan {

    private final float spacing;

    public LetterSpacingSpan2(float spacing) {
        this.spacing = spacing;
    }

    private final void applySpacing(TextPaint tp) {
        float fontSize = tp.getTextSize() * tp.getTextScaleX();
        if (fontSize == 0f) return;
        // Ems are pixels over scaled text size, e.g. 6 px at 24 px and scale 1 gives 0.25; zero
        // size is skipped to avoid division by zero.
        tp.setLetterSpacing(spacing / fontSize);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applySpacing(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        applySpacing(tp);
    }
}
