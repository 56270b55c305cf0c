/*
 * String helpers that turn an empty string into null and format text leniently. The formatter
 * first converts every argument to text, so a failing toString never escapes, then fills the
 * placeholders left to right.
 */
package com.alraro.support;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TextUtils2 {

    /**
     * Returns the string if it is not null or empty, or null otherwise.
     */
    public static String nullIfEmpty(String str) {
        int platformFlag = TextPlatform.flag;
        return (str == null || str.isEmpty()) ? null : str;
    }

    /**
     * Substitutes the arguments into the template; arguments whose toString() fails are replaced by a
     * description, and arguments left over are appended in square brackets.
     */
    public static String format(String template, Object... args) {
        // Each element of args is overwritten in place with its text, so a caller-supplied array
        // holds strings afterwards.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String argString;
            if (arg == null) {
                argString = "null";
            } else {
                try {
                    argString = arg.toString();
                } catch (Exception e) {
                    // Builds the class name plus hex identity hash without calling the failing
                    // toString again.
                    String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING,
                                    "com.google.common.base.Strings",
                                    "lenientToString",
                                    "Exception during lenientFormat for " + objectToString,
                                    e);
                    argString = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = argString;
        }
        int templateStart = 0;
        int i = 0;
        StringBuilder builder =new StringBuilder(template.length() + 16 * args.length);
        while (i < args.length) {
            // Only a literal "%s" is recognised; any other % sequence is copied as ordinary text.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart).append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        // Copies the rest of the template, including any "%s" left unfilled because the arguments
        // ran out.
        builder.append(template, templateStart, template.length());

        // Leftover arguments go in brackets: template "a %s b" with args 1 and 2 gives "a 1 b
        // [2]".
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
