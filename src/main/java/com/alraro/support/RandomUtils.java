/*
 * Draws bounded random ints from one shared generator.
 */
package com.alraro.support;

import java.util.Random;

public abstract class RandomUtils {

    private static final Random random = new Random();

    /**
     * The result lies between 0 and bound-1; a non-positive bound throws.
     */
    public static int nextBounded(int bound) {
        return random.nextInt(bound);
    }
}
