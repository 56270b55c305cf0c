/*
 * Single-method interface for work run through execute, which takes no arguments and returns
 * nothing.
 */
package com.alraro.support;

public interface Task2 {
   void execute();
}
