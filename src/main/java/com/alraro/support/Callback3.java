/*
 * Declares runTask, which takes a Task2 whose execute returns an Object.
 */
package com.alraro.support;

public interface Callback3 {
   Object runTask(Task2 task);

   public interface Task2 {
      Object execute();
   }
}
