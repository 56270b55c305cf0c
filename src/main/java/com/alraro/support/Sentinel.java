/*
 * The private constructor leaves INSTANCE as the only instance this class makes.
 */
package com.alraro.support;

public final class Sentinel {

    public final static Sentinel INSTANCE = new Sentinel();

    private Sentinel() {

    }
}
