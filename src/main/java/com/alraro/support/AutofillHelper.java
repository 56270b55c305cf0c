package com.alraro.support;

import android.os.Build;
import android.view.autofill.AutofillValue;

public abstract class AutofillHelper {
    public static final AutofillContent createAutofillValue(AutofillContent.Companion companion, CharSequence text) {
        // AutofillValue exists only from API 26. Below that this returns null.
        if (Build.VERSION.SDK_INT >= 26) {
            return new AndroidAutofillContent(AutofillValue.forText(text));
        }
        return null;
    }
}
