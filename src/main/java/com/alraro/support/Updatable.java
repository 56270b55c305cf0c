/*
 * Declares one abstract no-argument update method for subclasses to implement.
 */
package com.alraro.support;

public abstract class Updatable {

    public abstract void update();
}
