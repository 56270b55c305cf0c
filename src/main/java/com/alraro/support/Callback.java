/*
 * Abstract single-method callback that receives one value of type T.
 */
package com.alraro.support;

public abstract class Callback<T> {

    public abstract void callback(T obj);

}
