/*
 * Adds nothing to BaseListAccessors; Segment calls first and last through this name.
 */
package com.alraro.support;

public abstract class ListAccessors extends BaseListAccessors {}
