package com.alraro.support;

/** The click on one item of a list, handed from the adapter (or holder) to its owner. */
public interface GameItemContext {

    void onItemClick(Object item, int position);
}
