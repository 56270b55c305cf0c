/*
 * Cancellation handler for a frame wait: when called, it withdraws the given Choreographer frame
 * callback from the AndroidUiDispatcher. invoke casts the argument, calls onCancel and returns
 * Unit, and the throwable itself is not used. FrameClock registers it on its dispatcher path.
 */
package com.alraro.support;

import android.view.Choreographer;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CancelHandler extends Lambda implements Function1 {
    final Choreographer.FrameCallback callback;

    final AndroidUiDispatcher dispatcher;

    CancelHandler(AndroidUiDispatcher dispatcher2, Choreographer.FrameCallback callback2) {
        super(1);
        this.dispatcher = dispatcher2;
        this.callback = callback2;
    }

    public final void onCancel(Throwable it) {
        this.dispatcher.removeFrameCallback$ui(this.callback);
    }

    @Override
    public Object invoke(Object throwable) {
        onCancel((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
