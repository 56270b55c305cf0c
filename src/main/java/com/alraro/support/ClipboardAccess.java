package com.alraro.support;

/** The clipboard the text selection copies to. */
public interface ClipboardAccess {
}
