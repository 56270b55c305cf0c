package com.alraro.live.bean;

/**
 * One price option of the timed-charge room: coins per time unit, from the config's list;
 * checked marks the option picked.
 */
public class LiveTimeChargeBean {

    private int coin;
    private boolean checked;

    public LiveTimeChargeBean(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
