/*
 * Contract for creating an object from an Android Context and listing items.
 */
package com.alraro.support;

import android.content.Context;

import java.util.List;

public interface Plugin {
    Object create(Context context);

    List getItems();
}
