/*
 * Base hook whose register method does nothing unless a subclass overrides it.
 */
package com.alraro.support;

import android.content.Context;
import com.bumptech.glide.Registry;

public abstract class ComponentRegistrar {
    public void register(Context context, com.bumptech.glide.Glide glide, Registry registry) {}
}
