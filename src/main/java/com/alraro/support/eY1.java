package com.alraro.support;

/** Schedules the work of one context; BatchNotifier passes attempt 1. */
interface eY1 {
    void b(oK1 context, int attempt);
}
