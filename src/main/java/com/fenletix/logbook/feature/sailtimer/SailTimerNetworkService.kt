/*
 * Retrofit interface for one multipart POST that sends user and password parts and returns the raw
 * response body.
 */
package com.fenletix.logbook.feature.sailtimer

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface SailTimerNetworkService {
    @Multipart
    @POST("getHash.php")
    fun getHash(@Part("user") username: RequestBody?,
                @Part("password") password: RequestBody?): Call<ResponseBody>

}
