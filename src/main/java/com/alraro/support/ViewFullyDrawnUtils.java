/*
 * Attaches the owner to the view under a fixed tag key, so later lookups on that view can find it.
 */
package com.alraro.support;

import android.view.View;
import androidx.activity.FullyDrawnReporterOwner;

public abstract class ViewFullyDrawnUtils {
    public static final void setFullyDrawnReporterOwner(View view, FullyDrawnReporterOwner fullyDrawnReporterOwner) {
        view.setTag(ViewTags.fullyDrawnReporterOwner, fullyDrawnReporterOwner);
    }
}
