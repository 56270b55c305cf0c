package com.alraro.support;

/**
 * The floating plate a gift row waits for (GiftAnimView hands one to each row): the row is shown
 * only once its plate is ready.
 */
public interface GiftPlate {

    boolean isReady();
}
