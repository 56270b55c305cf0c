/*
 * Wraps the context's notification system service, fetched once in the constructor, and reports
 * whether notifications are enabled by delegating to a nested static helper that calls
 * NotificationManager.areNotificationsEnabled. Instances come only from create, which builds a new
 * helper on every call.
 */
package com.alraro.support;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class NotificationHelper {
   private static final Object cacheLock = new Object();
   private static Set pendingIds = new HashSet();
   private static final Object groupLock = new Object();
   private final Context context;
   private final NotificationManager manager;

   private NotificationHelper(Context context) {
      this.context = context;
      this.manager = (NotificationManager)context.getSystemService("notification");
   }

   public static NotificationHelper create(Context context) {
      return new NotificationHelper(context);
   }

   public boolean areNotificationsEnabled() {
      // Asks the manager on every call, so the answer follows the current setting; nothing is
      // cached.
      return ApiImpl.isEnabled(this.manager);
   }

   abstract static class ApiImpl {
      static boolean isEnabled(NotificationManager manager) {
         return manager.areNotificationsEnabled();
      }
   }
}
