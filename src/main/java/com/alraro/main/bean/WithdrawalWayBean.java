package com.alraro.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A cash-out method of the withdrawal screen: name, icon, the fee rate in percent (cash_take) and
 * the account type it opens.
 */
public class WithdrawalWayBean {

    private String type;
    private String name;
    private String icon;
    private String cashTake;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JSONField(name = "cash_take")
    public String getCashTake() {
        return cashTake;
    }

    @JSONField(name = "cash_take")
    public void setCashTake(String cashTake) {
        this.cashTake = cashTake;
    }
}
