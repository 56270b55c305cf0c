package com.alraro.support;

/**
 * Element type of the arrays ItemResolver returns; its users read no member of it.
 */
interface ResolvedItem {
}
