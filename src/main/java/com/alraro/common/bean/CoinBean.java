/*
 * Carries one recharge option between two paths: the JSON mapping fills it through the annotated
 * setters, and Android parcels copy it through writeToParcel and the Parcel constructor. All five
 * values stay strings exactly as received.
 */
package com.alraro.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One recharge amount of a pay method's money list: the price, the coins it buys (and through
 * PayPal), and the bonus coins given with it.
 */
public class CoinBean implements Parcelable {

    private String id;
    private String money;
    private String coin;
    private String coinPaypal;
    private String give;

    /**
     * The empty constructor lets a bean be created first and filled through the setters; the
     * Parcel constructor is only for rebuilding.
     */
    public CoinBean() {
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "money")
    public String getMoney() {
        return money;
    }

    @JSONField(name = "money")
    public void setMoney(String money) {
        this.money = money;
    }

    @JSONField(name = "coin")
    public String getCoin() {
        return coin;
    }

    @JSONField(name = "coin")
    public void setCoin(String coin) {
        this.coin = coin;
    }

    @JSONField(name = "coin_paypal")
    public String getCoinPaypal() {
        return coinPaypal;
    }

    @JSONField(name = "coin_paypal")
    public void setCoinPaypal(String coinPaypal) {
        this.coinPaypal = coinPaypal;
    }

    @JSONField(name = "give")
    public String getGive() {
        return give;
    }

    @JSONField(name = "give")
    public void setGive(String give) {
        this.give = give;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /** The parcel layout; CoinBean(Parcel) reads in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a field the server left out is written as null and
        // comes back as null. A new field must be written and read at the same position in both
        // methods, or every later field is read into the wrong property.
        dest.writeString(this.id);
        dest.writeString(this.money);
        dest.writeString(this.coin);
        dest.writeString(this.coinPaypal);
        dest.writeString(this.give);
    }

    protected CoinBean(Parcel in) {
        this.id = in.readString();
        this.money = in.readString();
        this.coin = in.readString();
        this.coinPaypal = in.readString();
        this.give = in.readString();
    }

    /**
     * Android finds this public static field by its name CREATOR when it rebuilds the bean from a
     * parcel; newArray gives an array of nulls of the asked size.
     */
    public static final Parcelable.Creator<CoinBean> CREATOR = new Parcelable.Creator<CoinBean>() {
        @Override
        public CoinBean createFromParcel(Parcel source) {
            return new CoinBean(source);
        }

        @Override
        public CoinBean[] newArray(int size) {
            return new CoinBean[size];
        }
    };
}
