package com.alraro.support;

/** A selection as it was last seen: its packed range and its text. */
public interface SelectionSnapshot {
    long getRange();

    CharSequence getText();
}
