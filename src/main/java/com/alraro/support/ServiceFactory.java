/*
 * Factory contract whose nested Provider reports whether it is available. Provider also builds a
 * ServiceFactory from a context, output, track, listener, executor, sink and text-renderer inputs
 * plus an offset, and may fail with FrameProcessingException.
 */
package com.alraro.support;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public interface ServiceFactory {
    interface Provider {
        boolean isAvailable();

        ServiceFactory create(
                Context context,
                OutputSpec outputSpec,
                TracksSupplier tracksSupplier,
                GraphListener reference,
                Executor executor,
                VideoSinkFactory videoSinkFactory,
                List textRenderers,
                long offset
        ) throws FrameProcessingException;
    }
}
