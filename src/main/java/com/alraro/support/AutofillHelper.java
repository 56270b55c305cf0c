/*
 * Wraps text in an Android autofill value for Compose autofill on API 26 and above, and returns
 * null on older platforms, which lack AutofillValue.
 */
package com.alraro.support;

import android.os.Build;
import android.view.autofill.AutofillValue;

import androidx.compose.ui.autofill.AndroidFillableData;
import androidx.compose.ui.autofill.FillableData;

public abstract class AutofillHelper {
    public static final FillableData createAutofillValue(FillableData.Companion companion, CharSequence text) {
        if (Build.VERSION.SDK_INT >= 26) {
            return new AndroidFillableData(AutofillValue.forText(text));
        }
        return null;
    }
}
