/*
 * Declares Retrofit endpoints: one fetches a client token as plain text, the other posts a token
 * string as a plain-text body for verification.
 */
package com.fenletix.android.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthNetworkService {
    @GET("/api/client/token")
    @Headers("Accept: text/plain")
    fun getToken(): Call<String>

    /**
     * The response body comes back raw, so the caller reads and parses it.
     */
    @POST("/api/client/verify_account")
    @Headers("Content-Type: text/plain")
    fun verifyGoogleToken(@Body token: String): Call<ResponseBody>
}
