/*
 * Combines Future with androidx Cancellable and declares no methods of its own.
 */
package com.alraro.support;

import java.util.concurrent.Future;
import androidx.activity.Cancellable;

public interface ExecutableFuture extends Future, Cancellable {
}
