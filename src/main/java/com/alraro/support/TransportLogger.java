/*
 * Static helpers that prefix a tag with "TransportRuntime.". Only errorWithThrowable writes to
 * android.util.Log; the other helpers build the tag and, where a format is given, format the
 * message without emitting it.
 */
package com.alraro.support;

import android.util.Log;

public abstract class TransportLogger {
    public static void debugFormat(String tag, String format, Object arg) {
        buildTag(tag);
        // The format is still evaluated, so a bad format string or a missing argument throws an
        // IllegalFormatException here.
        String.format(format, arg);
    }

    public static void debugFormatVarargs(String str, String format, Object... args) {
        buildTag(str);
        String.format(format, args);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(buildTag(tag), message, throwable);
    }

    private static String buildTag(String str) {
        // Example: the tag "Uploader" becomes "TransportRuntime.Uploader".
        return "TransportRuntime." + str;
    }

    public static void debugMessage(String str, String str2) {
        buildTag(str);
    }

    public static void infoFormat(String tag, String format, Object arg) {
        buildTag(tag);
        String.format(format, arg);
    }
}
