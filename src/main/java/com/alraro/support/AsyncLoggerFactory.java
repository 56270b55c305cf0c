/*
 * Hands out one SubstituteLogger per name, all writing into a single shared event queue, so log
 * calls can be buffered and later drained through getLoggingEvents. The postInitialization flag is
 * read only when a logger is first created. As a result, enable affects loggers made after it, not
 * ones already cached.
 */
package com.alraro.support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.SubstituteLogger;

public class AsyncLoggerFactory implements ILoggerFactory {
    boolean postInitialization = false;
    final Map loggers = new HashMap();
    final LinkedBlockingQueue loggingEvents = new LinkedBlockingQueue();

    public AsyncLoggerFactory() {
    }

    @Override
    public synchronized Logger getLogger(String name) {
        SubstituteLogger logger = (SubstituteLogger) this.loggers.get(name);
        if (logger == null) {
            logger = new SubstituteLogger(name, this.loggingEvents, this.postInitialization);
            this.loggers.put(name, logger);
        }

        return logger;
    }

    public synchronized void reset() {
        this.loggers.clear();
        this.loggingEvents.clear();
    }

    public LinkedBlockingQueue getLoggingEvents() {
        return this.loggingEvents;
    }

    public synchronized List getLoggers() {
        // Copies the values, so the returned list is unaffected by later getLogger or reset calls.
        return new ArrayList(this.loggers.values());
    }

    public void enable() {
        this.postInitialization = true;
    }
}
