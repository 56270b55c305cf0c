/*
 * Cast task that, when run, sends its int array together with the result of getRequest() over the
 * channel that CastClient.channelOf returns for the host.
 */
package com.alraro.support;

final class IntArrayTask extends BaseCastTask {

    final CastClient host;
    final int[] values;

    IntArrayTask(CastClient host, boolean invokeOnClass, int[] values) {
        super(host, true);
        this.host = host;
        this.values = values;
    }

    @Override
    protected final void run() {
        CastClient.channelOf(this.host).send(getRequest(), this.values);
    }
}
