/*
 * Recycles objects. acquire reuses an idle one from a bounded queue or asks the subclass to create
 * one, and release hands objects back for reuse.
 */
package com.alraro.support;

import java.util.Queue;

abstract class ObjectPool {
  private final Queue pool = QueueFactory.createBoundedQueue(20);

  PooledObject acquire() {
    PooledObject pooled = (PooledObject) pool.poll();
    if (pooled == null) {
      return create();
    }
    return pooled;
  }

  abstract PooledObject create();

  // Keeps at most 20 idle objects; extra ones are dropped.
  public void release(PooledObject item) {
    // The size is checked before offering, so an item released into a full pool is not kept and a
    // later acquire creates a new one.
    if (pool.size() < 20) {
      pool.offer(item);
    }
  }
}
