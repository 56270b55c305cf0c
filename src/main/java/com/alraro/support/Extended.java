/*
 * Declares an interface that adds nothing beyond PlayerStateHolder.
 */
package com.alraro.support;

public interface Extended extends PlayerStateHolder {
}
