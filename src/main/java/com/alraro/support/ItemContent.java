package com.alraro.support;

/** The content a SlotEntry carries. */
public interface ItemContent {
}
