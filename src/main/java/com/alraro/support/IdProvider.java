/*
 * Contract for an object that reports an int id.
 */
package com.alraro.support;

public interface IdProvider {
    int getId();
}
