package com.alraro.support;

/** Tags of requests that more than one place names. */
public final class RequestTags {

    public static final String WITHDRAWAL_WAY_LIST = "getWithdrawalWayList";

    private RequestTags() {
    }
}
