package com.alraro.support

import android.util.Base64

/**
 * Holds the AES key (16 bytes, sent Base64-encoded by Site.GetSecurityConfig) that protects bet payloads.
 */
object PayloadCipher {

    @JvmField
    val instance: PayloadCipher = this

    private var key: ByteArray? = null

    /** A key that does not decode to 16 bytes is refused with IllegalArgumentException. */
    fun setAesKey(base64Key: String) {
        val bytes = Base64.decode(base64Key, Base64.DEFAULT)
        require(bytes.size == 16) { "AES key must be 16 bytes, got ${bytes.size}" }
        key = bytes
    }

    /** Forgets the key; bet payloads need a new Site.GetSecurityConfig before they can be sealed. */
    fun reset() {
        key = null
    }
}
