/*
 * Pending result with no Google API client attached. When the result fails, it is reported as a
 * FailedResult holding this result and the failure status.
 */
package com.alraro.support;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class StatusPendingResult extends BasePendingResult {
    @Override
    protected final Result2 createFailedResult(Status status) {
        return new FailedResult(this, status);
    }

    StatusPendingResult() {
        super((com.google.android.gms.common.api.GoogleApiClient) null);
    }
}
