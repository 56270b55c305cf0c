package com.alraro.support;

/**
 * Asks the main screen to show its video page.
 */
public class SwitchToVideoPageEvent {
}
