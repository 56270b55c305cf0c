package com.alraro.testing;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import com.alraro.backend.Backend;
import com.alraro.support.ClickThrottle;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Lazy;
import kotlin.coroutines.ContinuationInterceptor;

/**
 * The app's host here: Robolectric with the backend stand-in running on 127.0.0.1 (the app's host setting
 * points at it) and SecurityNative left uninstrumented, so that its System.loadLibrary really loads
 * libsecurity_core (Robolectric turns that call into a no-op in the code it instruments).
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static Backend backend;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startBackend();
    }

    private static synchronized void startBackend() {
        if (backend != null) {
            return;
        }
        try {
            backend = Backend.start(null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("alraro.host", backend.baseUrl());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Moves this test's clock past ClickThrottle's window: the throttle's last allowed tap is static, so it is kept
     * from earlier tests in the sandbox, while each test's SystemClock starts again.
     */
    public static void passClickThrottle() {
        while (!ClickThrottle.canClick()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return AfterEachTest.class;
    }

    /**
     * Runs what the test left on the main looper before Robolectric drops it: Compose's one main-thread dispatcher
     * (AndroidUiDispatcher.Main, kept for the whole sandbox) schedules its next run only when none is pending, so a
     * run dropped at a test's end would leave every later screen of the sandbox without recomposition. A screen that
     * animates on always has a run pending, so the dispatcher's two scheduled flags are then cleared as well: the next
     * dispatch schedules a run again, and it runs what was queued.
     */
    public static final class AfterEachTest extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Field main = AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
                main.setAccessible(true);
                Lazy<?> context = (Lazy<?>) main.get(null);
                if (context.isInitialized()) {
                    Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
                    for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                        Field field = AndroidUiDispatcher.class.getDeclaredField(flag);
                        field.setAccessible(true);
                        field.setBoolean(dispatcher, false);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.afterTest(method);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass("com.alraro.common.nativebridge.SecurityNative")
                .build();
    }
}
