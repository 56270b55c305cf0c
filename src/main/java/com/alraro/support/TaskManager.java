package com.alraro.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs upload tasks: a task is a Callback handed a new UploadSession to start its uploads on; cancelAll stops
 * every session still running (its screen is going away).
 */
public final class TaskManager {

    private static final List<UploadSession> SESSIONS = new ArrayList<>();

    private TaskManager() {
    }

    public static void execute(Callback task) {
        UploadSession session = new UploadSession();
        synchronized (SESSIONS) {
            SESSIONS.add(session);
        }
        task.callback(session);
    }

    public static void cancelAll() {
        synchronized (SESSIONS) {
            for (UploadSession session : SESSIONS) {
                session.cancel();
            }
            SESSIONS.clear();
        }
    }
}
