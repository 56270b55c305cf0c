/*
 * Coroutine Job that also offers handleError, taking a Throwable and returning a boolean.
 */
package com.alraro.support;

import kotlinx.coroutines.Job;

public interface ErrorHandler extends Job {

    // 处理错误
    boolean handleError(Throwable t);

}
