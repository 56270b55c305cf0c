package com.alraro.support;

import android.view.Choreographer;

final class CancelHandler extends LambdaBase implements Callback2 {
    final Choreographer.FrameCallback callback;

    final FrameDispatcher dispatcher;

    CancelHandler(FrameDispatcher dispatcher2, Choreographer.FrameCallback callback2) {
        super(1);
        this.dispatcher = dispatcher2;
        this.callback = callback2;
    }

    public final void onCancel(Throwable it) {
        this.dispatcher.removeFrameCallback(this.callback);
    }

    @Override
    public Object invoke(Object throwable) {
        onCancel((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
