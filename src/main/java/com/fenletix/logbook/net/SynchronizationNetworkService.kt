package com.fenletix.logbook.net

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

/**
 * Non-GraphQL network services
 */
interface SynchronizationNetworkService {
    /**
     * Constants live in the companion so callers can read them without an instance of the Retrofit
     * service.
     */
    companion object {
        /** Batch size used when synchronizing with server */
        const val SYNCHRONIZE_BATCH_SIZE = 1000
    }

    /** Upload new photo with [id] to server */
    @Multipart
    @POST("/api/client/photo/{id}.jpg")
    fun uploadPhoto(@Path("id") id: UUID, @Part file: MultipartBody.Part): Call<Void>

    /** Download photo with [id] from server */
    @Streaming
    @Headers("Accept: image/jpeg")
    @GET("/api/client/photo/{id}.jpg")
    fun downloadPhoto(@Path("id") id: UUID): Call<ResponseBody>

    /** Upload new map overlay image with [id] to server */
    @Multipart
    @POST("/api/client/map-overlay/{id}.jpg")
    fun uploadMapOverlayImage(@Path("id") id: UUID, @Part file: MultipartBody.Part): Call<Void>

    /** Download map overlay image with [id] from server */
    @Streaming
    @GET("/api/client/map-overlay/{id}.jpg")
    fun downloadMapOverlayImage(@Path("id") id: UUID): Call<ResponseBody>

    /** Upload new map overlay tiles MBTiles file with [id] to server */
    @Multipart
    @POST("/api/client/map-overlay/{id}.mbtiles")
    fun uploadMapOverlayTiles(@Path("id") id: UUID, @Part file: MultipartBody.Part): Call<Void>
}
