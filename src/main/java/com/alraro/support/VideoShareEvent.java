package com.alraro.support;

/**
 * A video was shared.
 */
public class VideoShareEvent {
}
