/*
 * Ticker adds adjust, value and limit accessors to BaseTicker.
 */
package com.alraro.support;

interface Ticker extends BaseTicker {

    long adjust(long amount);

    long getValue();

    int getLimit();

    /**
     * Returns fixed constants and ignores the amount passed to adjust.
     */
    class NullTicker extends BaseTicker.TickerBase implements Ticker {
        public NullTicker() {
            super(-9223372036854775807L);
        }

        @Override

        public long adjust(long amount) {
            return 0L;
        }

        @Override

        public long getValue() {
            return -1L;
        }

        @Override

        public int getLimit() {
            return -2147483647;
        }
    }
}
