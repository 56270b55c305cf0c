/*
 * Package-private abstract subclass of PlaceholderRoot that declares no members of its own.
 */
package com.alraro.support;

abstract class PlaceholderBase extends PlaceholderRoot {
    // 空占位类
}
