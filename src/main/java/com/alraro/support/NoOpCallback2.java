/*
 * Shared Prefetch.Callback whose cancel and onReady do nothing; its private constructor keeps
 * INSTANCE the only instance.
 */
package com.alraro.support;

final class NoOpCallback2 implements com.alraro.support.Prefetch.Callback {
    public static final NoOpCallback2 INSTANCE = new NoOpCallback2();

@Override
public void cancel() {
   }

@Override
public void onReady() {
   }

private NoOpCallback2() {
   }
}
