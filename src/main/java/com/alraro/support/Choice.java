package com.alraro.support;

/** An option that a Selectable holds and chooses between. */
public interface Choice {
}
