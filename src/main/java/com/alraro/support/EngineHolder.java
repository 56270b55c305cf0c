/*
 * One shared Engine lives in INSTANCE, and the private constructor allows no other.
 */
package com.alraro.support;

final class EngineHolder implements Engine {

    static final Engine INSTANCE = new EngineHolder();

    private EngineHolder() {}
}
