/*
 * Describes one payment method with its ids, codes, status, a CoinBean amount list and a selection
 * flag, and carries it between Android components as a Parcelable. writeToParcel writes the fields
 * in a fixed order, with mChecked as a byte between payid and qudaoid. The Parcel constructor
 * mirrors that order and rebuilds moneylist through CoinBean.CREATOR.
 */
package com.alraro.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayMethod implements Parcelable {
    public String id;
    public String name;
    public String paycode;
    public String status;
    public String addtime;
    public String type;
    public String payid;
    public String qudaoid;
    public List<CoinBean> moneylist;
    public boolean mChecked;
    public String bianma;

    public PayMethod() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.paycode);
        dest.writeString(this.status);
        dest.writeString(this.addtime);
        dest.writeString(this.type);
        dest.writeString(this.payid);
        // The byte sits between payid and qudaoid, and the reader must take a byte at the same
        // position, or every later field shifts.
        dest.writeByte(this.mChecked ? (byte) 1 : (byte) 0);
        dest.writeString(qudaoid);
        // writeTypedList writes the element count and then each CoinBean, or -1 for a null list,
        // which createTypedArrayList turns back into null.
        dest.writeTypedList(this.moneylist);
        dest.writeString(this.bianma);
    }

    protected PayMethod(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.paycode = in.readString();
        this.status = in.readString();
        this.addtime = in.readString();
        this.type = in.readString();
        this.payid = in.readString();
        this.mChecked = in.readByte() != 0;
        this.qudaoid =in.readString();
        this.moneylist = in.createTypedArrayList(CoinBean.CREATOR);
        this.bianma = in.readString();
    }

    public static final Parcelable.Creator<PayMethod> CREATOR = new Parcelable.Creator<PayMethod>() {
        @Override
        public PayMethod createFromParcel(Parcel source) {
            return new PayMethod(source);
        }

        @Override
        public PayMethod[] newArray(int size) {
            return new PayMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
