package com.alraro.support

import java.security.MessageDigest

/**
 * The keys of the signed Sync.* wallet requests, sent by the server at start (Site.GetSecurityConfig).
 * A sign is the hex SHA-256 of the sign salt, the sync API key and the signed fields, joined by "|".
 */
object ApiConfig {

    @JvmField
    val instance: ApiConfig = this

    private var syncKey = ""
    private var salt = ""
    private var secret = ""

    fun setSyncApiKey(key: String) {
        syncKey = key
    }

    fun setSignSalt(signSalt: String) {
        salt = signSalt
    }

    fun setApiSecret(apiSecret: String) {
        secret = apiSecret
    }

    fun signBalance(uid: String, timestamp: String): String = sign(listOf(uid, timestamp))

    fun signExchange(uid: String, amount: String, timestamp: String): String = sign(listOf(uid, amount, timestamp))

    private fun sign(fields: List<String>): String {
        val text = (listOf(salt, syncKey) + fields).joinToString("|")
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The lottery API (Caipiao.* services) on the session's API host; requests add "?service=Name". */
    fun serviceUrl(): String = UserSession.getApiHost() + "/caipiao/phalapi/"

    /** The live app's API (Sync.* services) on the session's host; requests add "?service=Name". */
    fun zhiboUrl(): String = UserSession.getHost() + "/appapi/"
}
