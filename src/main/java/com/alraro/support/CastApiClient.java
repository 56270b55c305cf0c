/*
 * Wraps a Play services Api in a GoogleApi client and sends string-array commands through it as
 * Tasks. The static block creates the client key and client builder before the Api that takes
 * both. Every instance shares that one Api with no options and default settings.
 */
package com.alraro.support;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class CastApiClient extends GoogleApi {
    private static final Api.AbstractClientBuilder clientBuilder;
    private static final Api castApi;
    private static final Api.ClientKey clientKey;

    static {
        clientKey = new Api.ClientKey();
        clientBuilder = new ClientFactory();
        castApi = new Api("CastApi.API", clientBuilder, clientKey);
    }

    public CastApiClient(Context context) {
        super(context, castApi, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Each call builds a fresh TaskApiCall that runs SendCommandCall with the given array and
     * declares CastFeatures.COMMAND_FEATURES. Missing features are not auto-resolved.
     */
    public final Task sendCommand(String[] strArr) {
        return k(
                TaskApiCall.builder().run(new SendCommandCall(this, strArr))
                        .setFeatures(CastFeatures.COMMAND_FEATURES)
                        .setAutoResolveMissingFeatures(false)
                        .setMethodKey(8425)
                        .build()
        );
    }

}
