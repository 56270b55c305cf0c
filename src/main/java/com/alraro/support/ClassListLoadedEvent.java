package com.alraro.support;

/**
 * Posted when the live class list of the config has been loaded: a LiveClassListLoadedEvent, which the live home
 * listens for.
 */
public class ClassListLoadedEvent extends LiveClassListLoadedEvent {
}
