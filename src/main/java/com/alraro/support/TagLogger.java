/*
 * Tag-bound wrapper around android.util.Log that formats messages with optional arguments and a
 * "[prefix] " prefix. Error calls write to Log.e. isLoggable gates the verbose and debugThrowable
 * paths on build type, a force flag, tag length and the platform's per-tag level.
 */
package com.alraro.support;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Locale;

public class TagLogger {
    protected final String tag;
    private final boolean loggable;
    private boolean forceEnabled;
    private final String prefix;

    public TagLogger(String tag) {
        this(tag, null);
    }

    protected TagLogger(String tag, String prefix) {
        // Throws if the tag is null or empty, so every instance has a usable tag.
        Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
        this.tag = tag;
        // Tags longer than 23 characters make isLoggable false unless forceEnabled is set.
        this.loggable = tag.length() <= 23;
        this.forceEnabled = false;
        // An empty or null prefix stores null, which makes format skip prefixing.
        this.prefix = TextUtils.isEmpty(prefix) ? null : String.format("[%s] ", prefix);
    }

    public void verbose(String message, Object... args) {
        if (isLoggable()) {
            format(message, args);
        }
    }

    public void debugThrowable(Throwable throwable, String message, Object... args) {
        if (isLoggable()) {
            format(message, args);
        }
    }

    public void error(String message, Object... args) {
        Log.e(this.tag, format(message, args));
    }

    public void errorThrowable(Throwable throwable, String message, Object... args) {
        Log.e(this.tag, format(message, args), throwable);
    }

    public void debug(String message, Object... args) {
        format(message, args);
    }

    public void info(String message, Object... args) {
        format(message, args);
    }

    public void infoThrowable(Throwable throwable, String message, Object... args) {
        format(message, args);
    }

    protected final String format(String message, Object... args) {
        // String.format runs only when arguments are given, so a message containing a literal %
        // and no arguments passes through unchanged.
        if (args.length != 0) {
            message = String.format(Locale.ROOT, message, args);
        }
        if (!TextUtils.isEmpty(this.prefix)) {
            String prefixText = String.valueOf(this.prefix);
            String messageText = String.valueOf(message);
            // With prefix "Net", message "got %d" and argument 5, the result is "[Net] got 5".
            message = prefixText.concat(messageText);
        }
        return message;
    }

    public final boolean isLoggable() {
        // Release ("user") builds report false before the force flag is checked.
        if (Build.TYPE.equals("user")) {
            return false;
        }
        if (this.forceEnabled) {
            return true;
        }
        // Level 3 is Log.DEBUG, so this asks whether the platform allows debug output for this
        // tag.
        return this.loggable && Log.isLoggable(this.tag, 3);
    }
}
