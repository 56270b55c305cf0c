/*
 * Adds a single bind operation for ContentItem to PlayerStateHolder.
 */
package com.alraro.support;

public interface ContentBinder extends PlayerStateHolder {
    void bind(ContentItem item);
}
