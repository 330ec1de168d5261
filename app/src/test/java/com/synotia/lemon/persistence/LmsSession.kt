package com.synotia.lemon.persistence

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** A user's session at the backend stand-in on 8089: posts forms with the login's cookie and returns the answer's JSON. */
class LmsSession(email: String, password: String) {
    private val client = OkHttpClient()
    private var cookie = ""

    init {
        // Keeps only the cookie's name=value, the part before the first ';'. A login answer
        // without Set-Cookie throws.
        cookie = client.newCall(request("checkForLogin.php", "email" to email, "password" to password)).execute()
            .use { it.header("Set-Cookie")!!.substringBefore(";") }
    }

    fun post(endpoint: String, vararg fields: Pair<String, Any>): String =
        client.newCall(request(endpoint, *fields)).execute().use { it.body!!.string() }

    /**
     * Each field value is sent as its toString(), so Ints go out as form text.
     */
    private fun request(endpoint: String, vararg fields: Pair<String, Any>) = Request.Builder()
        .url("http://127.0.0.1:8089/$endpoint").header("Cookie", cookie)
        .post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build()).build()
}
