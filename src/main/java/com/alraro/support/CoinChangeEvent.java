package com.alraro.support;

/**
 * The user's coin balance changed: coin is the new balance when the sender knows it, refresh asks
 * the pay pages to reload their data.
 */
public class CoinChangeEvent {

    private final String coin;
    private final boolean refresh;

    public CoinChangeEvent(String coin) {
        this(coin, false);
    }

    public CoinChangeEvent(String coin, boolean refresh) {
        this.coin = coin;
        this.refresh = refresh;
    }

    public boolean isBalanceChanged() {
        return coin != null || refresh;
    }

    public boolean shouldRefresh() {
        return refresh;
    }
}
