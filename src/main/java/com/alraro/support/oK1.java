package com.alraro.support;

/** A context whose pending work BatchNotifier reschedules. */
interface oK1 {
}
