/*
 * Defines a two-method logging interface and its default choice: LoggerFactory.getDefault returns
 * the logger held by AndroidLogSupport when that reports itself available, otherwise a new
 * ConsoleLogger printing to standard output.
 */
package com.alraro.support;

import java.util.logging.Level;

public interface Logger2 {

    abstract class LoggerFactory {
        public static Logger2 getDefault() {
            if (AndroidLogSupport.isAvailable()) {
                return AndroidLogSupport.getInstance().logger;
            }
            return new ConsoleLogger();
        }
    }

    class ConsoleLogger implements Logger2 {
        @Override
        public void log(Level level, String message, Throwable exception) {
            System.out.println("[" + level + "] " + message);
            // The stack trace follows the level-tagged message line on standard output.
            exception.printStackTrace(System.out);
        }

        @Override
        public void log(Level level, String message) {
            System.out.println("[" + level + "] " + message);
        }
    }

    void log(Level level, String message, Throwable throwable);

    void log(Level level, String message);
}
