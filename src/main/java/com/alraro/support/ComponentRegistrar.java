package com.alraro.support;

import android.content.Context;

public abstract class ComponentRegistrar {
    /**
     * Does nothing by default. Subclasses override it to add their own components.
     */
    public void register(Context context, com.bumptech.glide.a glide, Registry registry) {}
}
