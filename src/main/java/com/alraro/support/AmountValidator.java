package com.alraro.support;

import java.util.regex.Pattern;

/** Checks a withdrawal amount as typed: a number above zero with at most two decimals, e.g. "100" or "12.5". */
public final class AmountValidator {

    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d{1,2})?");

    private AmountValidator() {
    }

    public static boolean isValid(String amount) {
        return amount != null && AMOUNT.matcher(amount).matches() && Double.parseDouble(amount) > 0;
    }
}
