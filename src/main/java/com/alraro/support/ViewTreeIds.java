/*
 * Republishes the ownerTag view id from R.id for this package.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class ViewTreeIds {
    public static final int ownerTag = R.id.ownerTag;

    private ViewTreeIds() {
    }
}
