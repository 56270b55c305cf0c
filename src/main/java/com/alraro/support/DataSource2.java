package com.alraro.support;

import java.lang.ref.ReferenceQueue;

/**
 * The image loader a BitmapRequest belongs to: its queue receives the weak target references of
 * requests whose targets were collected.
 */
class DataSource2 {
    final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    /** Where a loaded bitmap came from. */
    enum LoadedFrom {
        MEMORY,
        DISK,
        NETWORK
    }

    /** The order in which pending requests are run. */
    enum Priority {
        LOW,
        NORMAL,
        HIGH
    }
}
