/*
 * Wraps the security_core native library so that a missing library degrades instead of crashing.
 * The library is loaded once when the object initializes, and each public method checks that
 * result first. Without the library, enforceAlive throws and consumeRecentTamperKill returns
 * false. The signing, salt, init and decrypt wrappers instead log one warning and return null or
 * do nothing. Any Throwable from a native call is logged and turned into the same fallback, so
 * callers must treat null as "no value", not as an exception.
 */
package com.alraro.common.nativebridge

import android.content.Context
import android.util.Log

object SecurityNative {
    /**
     * The native alive check must return exactly this value; any other result, or an exception,
     * makes enforceAlive fail.
     */
    private const val ALIVE_MAGIC = 5855623254202602834L
    private const val TAG = "SecurityNative"

    /**
     * Set on the first warnLoadedOnce call, so the missing-library warning is logged once per
     * process rather than on every request.
     */
    private var loadedWarned = false
    private val loaded: Boolean

    init {
        // Catching Throwable covers UnsatisfiedLinkError, which is an Error and not an Exception,
        // so the object still initializes with loaded set to false.
        loaded = try {
            System.loadLibrary("security_core")
            true
        } catch (error: Throwable) {
            Log.e(TAG, "loadLibrary security_core failed, hardening disabled", error)
            false
        }
    }

    private external fun aliveCheckNative(): Long

    private external fun nativeConsumeRecentTamperKill(context: Context): Boolean

    private external fun getDynamicSignNative(path: String, timestamp: Long, nonce: String, body: String): String

    private external fun getStaticSaltNative(): String

    private external fun initSecurityCheckNative(context: Context)

    private external fun nativeSubstitutionDecrypt(content: String): String

    fun consumeRecentTamperKill(context: Context): Boolean {
        if (!loaded) return false
        return try {
            nativeConsumeRecentTamperKill(context.applicationContext)
        } catch (error: Throwable) {
            Log.e(TAG, "consumeRecentTamperKill failed", error)
            false
        }
    }

    /**
     * Unlike the other wrappers, this throws instead of falling back, so a missing or mismatched
     * library stops the caller.
     */
    fun enforceAlive() {
        if (!loaded) {
            throw IllegalStateException("libsecurity_core not loaded (hardening sentinel missing)")
        }
        val alive = try {
            aliveCheckNative() == ALIVE_MAGIC
        } catch (error: Throwable) {
            Log.e(TAG, "alive check failed", error)
            false
        }
        if (!alive) {
            throw IllegalStateException("libsecurity_core alive check failed (mismatched library)")
        }
    }

    /**
     * Null means the request goes out unsigned, whether the library is absent or the native call
     * threw.
     */
    fun getDynamicSign(path: String, timestamp: Long, nonce: String, body: String): String? {
        if (!loaded) {
            warnLoadedOnce()
            return null
        }
        return try {
            getDynamicSignNative(path, timestamp, nonce, body)
        } catch (error: Throwable) {
            Log.e(TAG, "getDynamicSign failed", error)
            null
        }
    }

    fun getStaticSalt(): String? {
        if (!loaded) {
            warnLoadedOnce()
            return null
        }
        return try {
            getStaticSaltNative()
        } catch (error: Throwable) {
            Log.e(TAG, "getStaticSalt failed", error)
            null
        }
    }

    fun initSecurityCheck(context: Context) {
        if (!loaded) {
            warnLoadedOnce()
            return
        }
        try {
            initSecurityCheckNative(context.applicationContext)
        } catch (error: Throwable) {
            Log.e(TAG, "initSecurityCheck failed", error)
        }
    }

    fun substitutionDecrypt(content: String): String? {
        if (!loaded) {
            warnLoadedOnce()
            return null
        }
        return try {
            nativeSubstitutionDecrypt(content)
        } catch (error: Throwable) {
            Log.e(TAG, "nativeSubstitutionDecrypt failed", error)
            null
        }
    }

    private fun warnLoadedOnce() {
        if (!loadedWarned) {
            loadedWarned = true
            Log.e(TAG, "libsecurity_core unavailable: requests will be sent UNSIGNED")
        }
    }
}
