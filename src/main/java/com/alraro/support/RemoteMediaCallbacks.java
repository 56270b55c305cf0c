/*
 * Turns one media request's outcome into the owning task's result, then informs every callback
 * registered on the task's client. An IllegalStateException from setResult is logged as an
 * already-set result, and the callbacks are notified either way.
 */
package com.alraro.support;

import com.google.android.gms.common.api.Status;

import java.util.List;

import org.json.JSONObject;

final class RemoteMediaCallbacks implements MediaRequestListener {
    final BaseCastTask session;

    RemoteMediaCallbacks(BaseCastTask session) {
        this.session = session;
    }

    /**
     * A replaced request is reported with status code 2103, both in the task result and to each
     * callback.
     */
    @Override // com.alraro.support.MediaRequestListener
    public final void onRequestReplaced(String s, long j, long j2, long j3) {
        try {
            this.session.setResult(new TaskStatusResult(this.session, new Status(2103)));
        } catch (IllegalStateException e) {
            MediaClient.getLogger().log(e, "Result already set when calling onRequestReplaced");
        }
        for (MediaClient.Callback callback : (List<MediaClient.Callback>) MediaClient.getCallbacks(this.session.client)) {
            callback.onRequestFinished(s, j, 2103, j2, j3);
        }
    }

    @Override // com.alraro.support.MediaRequestListener
    public final void onRequestCompleted(String s, long j, int i, Object result, long j2, long j3) {
        try {
            BaseCastTask task = this.session;
            Status status = new Status(i);
            JSONObject customData = null;
            RequestResponse result2 = null;
            // Any result that is not a RequestResponse, null included, counts as no response,
            // which leaves customData and error null.
            if (!(result instanceof RequestResponse)) {
                result = null;
            }
            if (result != null) {
                result2 = (RequestResponse) result;
            }
            if (result2 != null) {
                customData = result2.customData;
            }
            MediaChannelResult channelResult = new MediaChannelResult(status, customData, result2 != null ? result2.error : null);
            task.setResult(channelResult);
        } catch (IllegalStateException e) {
            MediaClient.getLogger().log(e, "Result already set when calling onRequestCompleted");
        }
        // Callbacks receive the raw status code i, not the built result.
        for (MediaClient.Callback callback : (List<MediaClient.Callback>) MediaClient.getCallbacks(this.session.client)) {
            callback.onRequestFinished(s, j, i, j2, j3);
        }
    }
}
