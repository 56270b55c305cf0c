package com.alraro.support;

/** The argument type of ConstructorTag's constructor; ConstructorTag reads nothing from it. */
interface TagSource {
}
