/*
 * Declares a Retrofit call that streams a file from any absolute URL, with an explicitly supplied
 * cookie header.
 */
package com.synotia.lemon.network.apis

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface LemonNoCookieApi {

    /**
     * Streaming leaves the body unbuffered, so callers must read and close the ResponseBody
     * themselves.
     */
    @Streaming
    @GET()
    fun downloadFile(
            @Url fileUrl: String,
            @Header("Cookie") cookie : String): Call<ResponseBody>
}
