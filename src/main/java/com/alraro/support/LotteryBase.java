/*
 * Declares an abstract class with no members, so subclasses inherit nothing.
 */
package com.alraro.support;

public abstract class LotteryBase {}
