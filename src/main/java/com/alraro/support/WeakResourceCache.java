/*
 * Tracks the resources in use by key through weak references, so an entry goes away once its
 * resource is collected. A background thread started in the constructor blocks on the reference
 * queue. For each collected entry it removes the map entry and hands any strongly kept value back
 * to the listener as a new Resource. activate, deactivate and get share the map under the instance
 * lock. setListener must run before any collected entry carries a value, since cleanupRef calls
 * the listener without a null check.
 */
package com.alraro.support;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class WeakResourceCache {
    final Map activeResources;
    private final ReferenceQueue referenceQueue;
    private final boolean isCacheable;
    private Resource.ResourceListener listener;
    private final Executor cleanupExecutor;
    private volatile boolean shutdown;

    /**
     * Weak to the Resource wrapper but strong to its value when both the resource and the cache
     * are cacheable, so the value outlives the wrapper and can be reused.
     */
    static final class ResourceRef extends WeakReference {
        final CacheKey key;
        final boolean isCached;
        ResourceValue resource;

        ResourceRef(CacheKey key, Resource resource, ReferenceQueue queue, boolean isCacheable) {
            super(resource, queue);
            this.key = (CacheKey) Preconditions2.checkNotNull(key);
            this.resource = resource.isCacheable() && isCacheable ? (ResourceValue) Preconditions2.checkNotNull(resource.getValue()) : null;
            this.isCached = resource.isCacheable();
        }

        void release() {
            this.resource = null;
            clear();
        }
    }

    WeakResourceCache(boolean isCacheable) {
        this(isCacheable, Executors.newSingleThreadExecutor(new CacheThreadFactory()));
    }

    WeakResourceCache(boolean isCacheable, Executor executor) {
        this.activeResources = new HashMap();
        this.referenceQueue = new ReferenceQueue();
        this.isCacheable = isCacheable;
        this.cleanupExecutor = executor;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                WeakResourceCache.this.cleanReferenceQueue();
            }
        });
    }

    synchronized void activate(CacheKey key, Resource resource) {
        ResourceRef ref = new ResourceRef(key, resource, this.referenceQueue, this.isCacheable);
        // Replacing a key releases the old ref and clears its value, so cleanupRef returns early
        // if that ref is ever dequeued.
        ResourceRef old = (ResourceRef) this.activeResources.put(key, ref);
        if (old != null) {
            old.release();
        }
    }

    void cleanReferenceQueue() {
        // Runs on the executor thread for the life of the cache, and remove() blocks until a
        // reference is enqueued.
        while (!shutdown) {
            try {
                cleanupRef((ResourceRef) referenceQueue.remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    void cleanupRef(ResourceRef ref) {
        ResourceValue cachedResource;
        synchronized (this) {
            activeResources.remove(ref.key);
            if (!ref.isCached || ref.resource == null) {
                return;
            }
            cachedResource = ref.resource;
        }
        // The listener is called outside the lock when this runs on the queue thread, but inside
        // it when reached from get.
        Resource newResource = new Resource(cachedResource, true, false, ref.key, listener);
        listener.onResourceReleased(ref.key, newResource);
    }

    synchronized void deactivate(CacheKey key) {
        ResourceRef ref = (ResourceRef) this.activeResources.remove(key);
        if (ref != null) {
            ref.release();
        }
    }

    synchronized Resource get(CacheKey key) {
        Resource resource;
        ResourceRef activeRef = (ResourceRef) this.activeResources.get(key);
        if (activeRef == null) {
            resource = null;
        } else {
            resource = (Resource) activeRef.get();
            // A cleared reference means the resource was collected before the queue thread handled
            // it, so cleanup runs here and null is returned.
            if (resource == null) {
                cleanupRef(activeRef);
            }
        }
        return resource;
    }

    void setListener(Resource.ResourceListener listener) {
        synchronized (listener) {
            synchronized (this) {
                this.listener = listener;
            }
        }
    }
}
