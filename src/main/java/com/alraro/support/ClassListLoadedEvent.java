package com.alraro.support;

/**
 * Posted when the live class list of the config has been loaded.
 */
public class ClassListLoadedEvent {
}
