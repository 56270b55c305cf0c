package com.alraro.support;

/**
 * Item tap callback of the app's lists and adapters: the tapped item and its position.
 */
public interface GameItemContext {

    void onItemClick(Object item, int position);
}
