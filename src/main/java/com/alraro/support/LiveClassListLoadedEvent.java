package com.alraro.support;

/**
 * The live class list has been loaded; the live home reloads its classes.
 */
public class LiveClassListLoadedEvent {
}
