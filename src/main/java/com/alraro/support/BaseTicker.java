package com.alraro.support;

/** The base of Ticker; TickerBase keeps the start value a ticker is made with. */
interface BaseTicker {

    abstract class TickerBase implements BaseTicker {
        protected final long start;

        protected TickerBase(long start) {
            this.start = start;
        }
    }
}
