package com.alraro.support;

/**
 * What a ContentBinder binds; it declares nothing of its own.
 */
public interface ContentItem {
}
