/*
 * Declares one factory method that returns an ExecutorService from a pool size, a ThreadFactory
 * and a priority.
 */
package com.alraro.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutor(int poolSize, ThreadFactory threadFactory, int priority);
}
