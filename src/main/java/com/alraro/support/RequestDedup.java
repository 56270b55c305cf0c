package com.alraro.support;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Guards money requests (exchange, bets) against double submission. Each request signature keeps one entry with
 * a request id that is sent along, so a resubmit of the same request reuses the id. An entry whose result was
 * confirmed makes a resubmit a duplicate; one whose result stayed unknown for 10 minutes or more blocks it until
 * the user checks the balance. release drops the entry, so the next identical request is a new one.
 */
public final class RequestDedup {

    static final long PENDING_LIMIT_MS = 10 * 60 * 1000L;

    private static final Map<String, Entry> ENTRIES = new HashMap<>();

    private RequestDedup() {
    }

    private static final class Entry {
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        final long createdAt = System.currentTimeMillis();
        boolean confirmed;
    }

    public static final class DedupResult {
        private final String requestId;
        private final boolean duplicate;
        private final boolean pending;
        private final boolean reused;

        DedupResult(String requestId, boolean duplicate, boolean pending) {
            this(requestId, duplicate, pending, true);
        }

        DedupResult(String requestId, boolean duplicate, boolean pending, boolean reused) {
            this.requestId = requestId;
            this.duplicate = duplicate;
            this.pending = pending;
            this.reused = reused;
        }

        /** The result of this request was confirmed earlier. */
        public boolean isDuplicate() {
            return duplicate;
        }

        /** An earlier identical request has had no known result for 10 minutes or more. */
        public boolean isPending() {
            return pending;
        }

        public String getRequestId() {
            return requestId;
        }

        /** Same as isDuplicate: this request's result was confirmed before. */
        public boolean isConfirmed() {
            return duplicate;
        }

        /** Same as isPending: an earlier identical request stayed without a result for 10 minutes or more. */
        public boolean isExpired() {
            return pending;
        }

        /** The request was checked before, so its request id is the earlier one. */
        public boolean isReused() {
            return reused;
        }

        public String requestId() {
            return requestId;
        }

        /** Same as isDuplicate: an identical request was submitted and its result confirmed. */
        public boolean isSubmitted() {
            return duplicate;
        }

        /** Same as isReused: this is a resubmit of an earlier request with an unknown result, under its request id. */
        public boolean isRetry() {
            return reused;
        }
    }

    /** The scope (e.g. the lottery issue) is part of the signature already; it names what the entry belongs to. */
    public static synchronized DedupResult check(String signature, String scope) {
        Entry entry = ENTRIES.get(signature);
        if (entry == null) {
            entry = new Entry();
            ENTRIES.put(signature, entry);
            return new DedupResult(entry.requestId, false, false, false);
        }
        if (entry.confirmed) {
            return new DedupResult(entry.requestId, true, false);
        }
        boolean pending = System.currentTimeMillis() - entry.createdAt >= PENDING_LIMIT_MS;
        return new DedupResult(entry.requestId, false, pending);
    }

    public static synchronized void release(String signature) {
        ENTRIES.remove(signature);
    }

    /** Keeps the entry (creating it if needed), so a retry of the same request reuses its request id. */
    public static synchronized void retain(String signature) {
        if (!ENTRIES.containsKey(signature)) {
            ENTRIES.put(signature, new Entry());
        }
    }

    /** The request had a definite outcome (accepted or rejected): its entry is closed, so the next identical request is a new one. */
    public static synchronized void complete(String signature) {
        ENTRIES.remove(signature);
    }
}
