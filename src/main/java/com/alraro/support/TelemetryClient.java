/*
 * Sends telemetry records through Google Play services as a GoogleApi client built on one static
 * Api definition. log wraps each record in a TelemetryLogCall and requires TelemetryFeatures
 * without resolving missing ones. It submits the call as a best-effort write and returns its Task.
 */
package com.alraro.support;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi implements TelemetryApi {
    public static final int TELEMETRY_VERSION = 0;
    /**
     * The key and builder are declared before telemetryApi because static fields initialize in
     * text order and the Api constructor reads both.
     */
    private static final Api.ClientKey clientKey = new Api.ClientKey();
    private static final Api.AbstractClientBuilder clientBuilder = new TelemetryClientBuilder();
    private static final Api telemetryApi = new Api("ClientTelemetry.API", clientBuilder, clientKey);
    
    public TelemetryClient(final Context context, final TelemetryOptions options) {
        super(context, TelemetryClient.telemetryApi, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
    
    @Override
    public final Task log(final TelemetryRecord record) {
        final TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(TelemetryFeatures.features);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryLogCall(record));
        return this.doBestEffortWrite(builder.build());
    }
}
