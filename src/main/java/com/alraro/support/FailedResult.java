package com.alraro.support;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** The result a pending result reports when it failed: only its status. */
final class FailedResult implements Result2 {

    private final PendingResult<?> pendingResult;
    private final Status status;

    FailedResult(PendingResult<?> pendingResult, Status status) {
        this.pendingResult = pendingResult;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
