/*
 * Retrofit interface for moving photos, support request files and map overlay images and tiles
 * between client and server. Downloads are @Streaming and return the raw ResponseBody, so the
 * caller reads the bytes from the stream and must close it. Uploads send a single multipart part
 * and expect no response body.
 */
package com.fenletix.android.network

import java.util.UUID

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

interface SynchronizationNetworkService {
    @Streaming
    @Headers("Accept: image/jpeg")
    @GET("/api/client/photo/{id}.jpg")
    fun downloadPhoto(@Path(value = "id") id: UUID): Call<ResponseBody>

    @Multipart
    @POST("/api/client/photo/{id}.jpg")
    fun uploadPhoto(@Path(value = "id") id: UUID, @Part file: MultipartBody.Part): Call<Void>

    /**
     * Unlike the other uploads, the path segment is a free string, so the caller supplies the
     * whole file name.
     */
    @Multipart
    @POST("/api/client/upload/{file}")
   fun uploadSupportRequestFile(@Path(value = "file") file: String, @Part part: MultipartBody.Part): Call<Void>

    @Streaming
    @GET("/api/client/map-overlay/{id}.jpg")
    fun downloadMapOverlayImage(@Path(value = "id") id: UUID): Call<ResponseBody>

    @Multipart
    @POST("/api/client/map-overlay/{id}.jpg")
    fun uploadMapOverlayImage(@Path(value = "id") id: UUID, @Part file: MultipartBody.Part): Call<Void>

    @Multipart
    @POST("/api/client/map-overlay/{id}.mbtiles")
    fun uploadMapOverlayTiles(@Path(value = "id") id: UUID, @Part file: MultipartBody.Part): Call<Void>
}
