package com.alraro.support;

/**
 * An object ObjectPool hands out and takes back; the pool reads no member of it.
 */
interface PooledObject {
}
