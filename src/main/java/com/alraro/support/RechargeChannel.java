package com.alraro.support;

/** A recharge channel shown in the channel grid: its key, its label and its icon (0 when it has none). */
public final class RechargeChannel {
    private final String key;
    private final String label;
    private final int iconRes;

    public RechargeChannel(String key, String label, int iconRes) {
        this.key = key;
        this.label = label;
        this.iconRes = iconRes;
    }

    public String getKey() {
        return key;
    }

    public String label() {
        return label;
    }

    public int iconRes() {
        return iconRes;
    }
}
