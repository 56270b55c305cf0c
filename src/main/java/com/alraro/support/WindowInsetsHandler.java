package com.alraro.support;

/**
 * Receives window insets and returns the insets left for the views below.
 */
abstract class WindowInsetsHandler {
    abstract WindowInsetsValue onApplyWindowInsets(WindowInsetsValue insets);
}
