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

    fun hasKey(): Boolean = key != null

    fun setKey(base64Key: String) = setAesKey(base64Key)

    /**
     * AES/CBC/PKCS5Padding with a random 16-byte IV put before the cipher text, the whole
     * Base64-encoded (NO_WRAP), as BettingDialogFragment seals bet fields. Throws while no key is set.
     */
    fun encrypt(plainText: String): String {
        val aesKey = key ?: throw IllegalStateException("AES密钥未初始化")
        val iv = ByteArray(16).also { java.security.SecureRandom().nextBytes(it) }
        val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec(aesKey, "AES"), javax.crypto.spec.IvParameterSpec(iv))
        val cipherBytes = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + cipherBytes, Base64.NO_WRAP)
    }
}
