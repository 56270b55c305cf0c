/*
 * Parcelable option set with four fields: a relaunch flag, a language tag, a
 * receiver-compatibility flag and optional receiver data. equals and hashCode cover all four
 * fields. toString omits the receiver. writeToParcel stores each field under its own id inside an
 * object header. The fields are set only through the constructors.
 */
package com.alraro.support;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class LaunchOptions extends BaseResult {

    public static final Parcelable.Creator<LaunchOptions> CREATOR = new LaunchOptionsCreator();

    private boolean relaunchIfRunning;

    private String language;

    private boolean androidReceiverCompatible;

    private ReceiverData androidReceiver;

    public LaunchOptions() {
        // Defaults: no relaunch, the current default locale as a language tag, not
        // receiver-compatible, and no receiver.
        this(false, CommonUtils.toLanguageTag(Locale.getDefault()), false, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LaunchOptions)) {
            return false;
        }
        LaunchOptions launchOptions = (LaunchOptions) obj;
        // Compares the same four fields that hashCode mixes, so equal instances always hash alike.
        return this.relaunchIfRunning == launchOptions.relaunchIfRunning && CommonUtils.isEqual(this.language, launchOptions.language) && this.androidReceiverCompatible == launchOptions.androidReceiverCompatible && CommonUtils.isEqual(this.androidReceiver, launchOptions.androidReceiver);
    }

    public boolean isAndroidReceiverCompatible() {
        return this.androidReceiverCompatible;
    }

    public ReceiverData getAndroidReceiver() {
        return this.androidReceiver;
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(Boolean.valueOf(this.relaunchIfRunning), this.language, Boolean.valueOf(this.androidReceiverCompatible), this.androidReceiver);
    }

    public String getLanguage() {
        return this.language;
    }

    public boolean isRelaunchIfRunning() {
        return this.relaunchIfRunning;
    }

    @Override
    public String toString() {
        // Leaves out androidReceiver, so two unequal instances can print the same text.
        return String.format("LaunchOptions(relaunchIfRunning=%b, language=%s, androidReceiverCompatible: %b)", Boolean.valueOf(this.relaunchIfRunning), this.language, Boolean.valueOf(this.androidReceiverCompatible));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns a value that finishObjectHeader needs, so every field write
        // must sit between the two calls; the fields use ids 2 to 5.
        int a = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 2, isRelaunchIfRunning());
        ParcelWriter.writeString(parcel, 3, getLanguage(), false);
        ParcelWriter.writeBoolean(parcel, 4, isAndroidReceiverCompatible());
        ParcelWriter.writeParcelable(parcel, 5, getAndroidReceiver(), flags, false);
        ParcelWriter.finishObjectHeader(parcel, a);
    }

    /**
     * Used by the no-arg constructor; there are no setters, so values never change after
     * construction.
     */
    LaunchOptions(boolean relaunchIfRunning, String language, boolean androidReceiverCompatible, ReceiverData androidReceiver) {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.androidReceiver = androidReceiver;
    }
}
