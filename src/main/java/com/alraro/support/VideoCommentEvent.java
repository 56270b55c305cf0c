package com.alraro.support;

/**
 * A video's comments changed.
 */
public class VideoCommentEvent {
}
