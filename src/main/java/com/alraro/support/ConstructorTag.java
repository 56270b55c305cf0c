/*
 * Holds nothing; its constructor ignores its TagSource argument.
 */
package com.alraro.support;

final class ConstructorTag {ConstructorTag(TagSource tag) {}}
