package com.alraro.support;

/** A function of four arguments. */
public interface QuadFunction {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
