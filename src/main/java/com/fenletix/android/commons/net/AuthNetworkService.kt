/*
 * Declares the Retrofit call that fetches a client token as plain text.
 */
package com.fenletix.android.commons.net

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface AuthNetworkService {
	@Headers("Accept: text/plain")
	@GET("/api/client/token") fun getToken(): Call<String>
}
