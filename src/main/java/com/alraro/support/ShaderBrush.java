package com.alraro.support;

import android.graphics.Shader;

/** Paints with a shader made for the size of what it paints (a gradient across text, say). */
public abstract class ShaderBrush {
    /** The shader for a packed size (see PackedSize). */
    public abstract Shader createShader(long size);
}
