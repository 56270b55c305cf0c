/*
 * A text span that paints characters with a shader made by a brush for a given size, at a fixed
 * alpha. The size lives in observable state and the shader is derived state over it, so after
 * setSize the next draw uses a shader built for the new size.
 */
package com.alraro.support;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    private final float alpha;
    private final ShaderBrush shaderBrush;
    private final MutableValue sizeState;
    private final ValueHolder3 shaderState;

    public GradientTextStyle(ShaderBrush shaderBrush, float alpha) {
        this.shaderBrush = shaderBrush;
        this.alpha = alpha;
        this.sizeState = ComposeState.mutableStateOf(PackedSize.fromPacked(PackedSize.Companion.getUnspecified()), null, 2, null);
        this.shaderState = ComposeState.derivedStateOf(() -> computeShader(this));
    }

    private static final Shader computeShader(GradientTextStyle style) {
        // For this constant or an empty size no shader is made, and updateDrawState then passes
        // null, clearing any shader on the paint.
        if (style.getSize() == 9205357640488583168L || PackedSize.isEmptySize(style.getSize())) {
            return null;
        }
        return style.shaderBrush.createShader(style.getSize());
    }

    public final long getSize() {
        return ((PackedSize) this.sizeState.getValue()).getPackedValue();
    }

    public final void setSize(long j) {
        this.sizeState.setValue(PackedSize.fromPacked(j));
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint tp) {
        TextPaintUtil.setAlpha(tp, this.alpha);
        tp.setShader((Shader) this.shaderState.getValue());
    }
}
