package com.alraro.support;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input settings shared by the wallet screens: six-digit pay passwords and money amounts (digits with at most two
 * decimals).
 */
public final class InputUtil {

    private static final int PAY_PASSWORD_LENGTH = 6;

    private InputUtil() {
    }

    /** A pay-password field: hidden digits, at most six. */
    public static void configure(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PAY_PASSWORD_LENGTH)});
    }

    /** An amount field: decimal digits, two places after the point at most. */
    public static void applyAmountFilter(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new AmountFilter()});
    }

    public static void initAmountInput(EditText editText) {
        applyAmountFilter(editText);
    }

    private static final class AmountFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.startsWith(".")) {
                return "";
            }
            int dot = result.indexOf('.');
            if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > 2)) {
                return "";
            }
            return null;
        }
    }
}
