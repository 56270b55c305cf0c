/*
 * Mutable settings holder whose key getters replace unusable values with one fixed default string.
 * getHashedKey combines the three keys into a single hash that is computed once. Fields without
 * public access are set by code in the same package.
 */
package com.alraro.support;

import android.text.TextUtils;

public final class LocationConfig {
    public int typeCode;
    public String deviceId;
    public String region;
    public volatile long lastUpdateTime = 0L;
    public volatile long lastRequestTime = 0L;
    public volatile long lastSyncTime = 0L;
    public volatile String lastSource = "";
    public long accuracy;
    public String version = "6.2.5.3";
    public String appName;
    public String networkType;
    public String carrier;
    int mcc;
    int mnc;
    private String sdkVersion = "6.2.5.3";
    String primaryKey;
    private String buildId = "171103";
    String secondaryKey;
    String tertiaryKey;
    private String cachedHash;

    LocationConfig() {
    }

    public final String getPrimaryKey() {
        return TextUtils.isEmpty(this.primaryKey) ? "0123456789ABCDEF" : this.primaryKey;
    }

    public final String getSecondaryKey() {
        return TextUtils.isEmpty(this.secondaryKey) ? "0123456789ABCDEF" : this.secondaryKey;
    }

    public final String getTertiaryKey() {
        // The tertiary key is also replaced when it contains 0000, not only when it is null or
        // empty.
        return !TextUtils.isEmpty(this.tertiaryKey) && !this.tertiaryKey.contains("0000") ? this.tertiaryKey : "0123456789ABCDEF";
    }

    public final String getSdkVersion() {
        return this.sdkVersion == null ? "None" : this.sdkVersion;
    }

    public final String getBuildId() {
        return this.buildId == null ? "None" : this.buildId;
    }

    public final String getHashedKey() {
        // The hash is cached on the first call, so later key changes are not reflected. For
        // primary A, an empty secondary and tertiary X0000, the input is A_ plus default, _,
        // default, _ and then the fixed suffix.
        if (this.cachedHash == null) {
            this.cachedHash = TextHashing.hash((new StringBuilder(100)).append(this.getPrimaryKey()).append("_").append(this.getSecondaryKey()).append("_").append(this.getTertiaryKey()).append("_QQGeoLocation").toString());
        }

        return this.cachedHash;
    }
}
