package com.alraro.support;

/** View tag keys that ViewFullyDrawnUtils stores under, read from androidx.activity's resources. */
public final class ViewTags {
    public static final int fullyDrawnReporterOwner = androidx.activity.R.id.report_drawn;

    private ViewTags() {
    }
}
