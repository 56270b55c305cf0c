/*
 * Abstract class without members; subclasses inherit only the type itself.
 */
package com.alraro.support;

public abstract class BaseSpec {}
