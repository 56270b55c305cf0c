package com.alraro.support

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

/**
 * 带“释放/取消”信号的 Density 包装：awaitUnlocked() 在 release() 或 block() 之前挂起等待。
 */
internal class PausableDensity(density: Density) : PausableScope, Density by density {
    // block() 调用后为 true
    private var blocked: Boolean = false

    // release() 调用后为 true
    private var released: Boolean = false

    // 等待方在 lock() 上挂起，由 release()/block() 解锁放行
    private val unlockSignal: Mutex = Mutex(locked = false)

    fun release() {
        released = true
        // 如果锁正被持有，解锁以唤醒等待方
        if (unlockSignal.isLocked) {
            // Mutex.unlock throws on a mutex that is not locked, so it is unlocked only while
            // held.
            unlockSignal.unlock()
        }
    }

    // 尚未释放或取消时挂起，直到 release()/block() 解锁；返回是否已释放
    override suspend fun awaitUnlocked(): Boolean {
        if (!blocked && !released) {
            // Lock then unlock waits until release() or block() frees the lock held by
            // awaitRelease(). Handing the lock straight back lets other waiters through as well.
            unlockSignal.lock()
            unlockSignal.unlock()
        }
        return released
    }

    fun block() {
        blocked = true
        // 如果锁正被持有，解锁以唤醒等待方
        if (unlockSignal.isLocked) {
            unlockSignal.unlock()
        }
    }

    // 加锁并清除状态，为下一轮等待做准备
    suspend fun awaitRelease() {
        unlockSignal.lock()
        blocked = false
        released = false
    }
}
