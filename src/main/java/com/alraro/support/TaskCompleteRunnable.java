/*
 * Hands a finished Task to the owner's listener through onComplete, holding TaskOwner.lock(owner)
 * throughout; nothing happens when the listener is null.
 */
package com.alraro.support;

import com.google.android.gms.tasks.Task;

final class TaskCompleteRunnable implements Runnable {
   final TaskOwner owner;
   final Task task;

   TaskCompleteRunnable(TaskOwner owner, Task task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void run() {
      synchronized (TaskOwner.lock(this.owner)) {
         if (TaskOwner.listener(this.owner) != null) {
            TaskOwner.listener(this.owner).onComplete(this.task);
         }

      }
   }
}
