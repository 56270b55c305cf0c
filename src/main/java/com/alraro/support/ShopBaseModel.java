/*
 * Memberless abstract class that cannot be instantiated, serving only as a supertype.
 */
package com.alraro.support;

public abstract class ShopBaseModel {
}
