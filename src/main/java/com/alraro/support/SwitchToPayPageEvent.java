package com.alraro.support;

/**
 * Asks the main screen to show its pay page.
 */
public class SwitchToPayPageEvent {
}
