package com.alraro.support;

/** The store BatchNotifier reads: r() gives the contexts that have pending work (each an oK1). */
interface oU {
    Iterable r();
}
