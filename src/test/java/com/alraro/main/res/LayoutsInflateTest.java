/*
 * Inflates, under the app theme, each R.layout entry that has a file in the module's own layout
 * folder, and gathers every failure into one message. Library layouts are skipped by matching
 * R.layout field names against the file names. A failure is let pass only when its innermost cause
 * is a missing class whose path appears in sources-pending.txt.
 */
package com.alraro.main.res;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(AppTestRunner.class)
public class LayoutsInflateTest {

    /**
     * Every layout of src/main/res/layout inflates under the app's theme, less those whose views are classes of
     * the first commit that are still in sources-pending.txt (no code in the build can inflate those yet).
     */
    @Test
    public void everyLayoutOfTheAppInflatesUnderTheAppTheme() throws IOException, ReflectiveOperationException {
        // File names without the extension. R.layout also holds library layouts, and those are
        // left out by this set.
        Set<String> own = new HashSet<>();
        // The path is relative to the working directory, so the test must run from the module
        // root.
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("src/main/res/layout"), "*.xml")) {
            for (Path file : files) {
                own.add(file.getFileName().toString().replace(".xml", ""));
            }
        }
        String pending = new String(Files.readAllBytes(Paths.get("sources-pending.txt")), StandardCharsets.UTF_8);
        // A themed context lets layouts resolve theme attributes, which an unthemed application
        // context would not supply.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A parent with attachToRoot false lets root layout params be resolved without adding each
        // inflated view to it.
        FrameLayout parent = new FrameLayout(context);
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            if (!own.contains(field.getName())) {
                continue;
            }
            try {
                inflater.inflate(field.getInt(null), parent, false);
            } catch (RuntimeException e) {
                // Inflation errors can be wrapped more than once, so the chain is walked to the
                // innermost cause.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                if (cause instanceof ClassNotFoundException
                        && pending.contains(cause.getMessage().replace('.', '/') + ".")) {
                    continue;
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        // Failures are collected rather than thrown at once, so a single run lists every broken
        // layout.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
