/*
 * Application-wide singleton that, when constructed, requests a hash from the remote service,
 * stores it, and registers the sensor plugin and a device card. The request is enqueued
 * asynchronously, so init does not wait for it, and the hash reaches the preference and the sensor
 * plugin only when the callback runs. register and cleanup only call the Plugin defaults.
 */
package com.fenletix.logbook.feature.sailtimer

import android.content.Context
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.sensors.SensorsPlugins
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.supported_devices.SupportedDevicesPlugin

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

@Singleton
class SailTimerPlugin @Inject constructor(@ApplicationContext private val context: Context,
                                          private val sailTimerSensorPlugin: SailTimerSensorPlugin) : Plugin {

    init {
        // Get hash
        val media = "text/plain".toMediaTypeOrNull()
        // No converter factory is added, so the service can only return ResponseBody, which
        // Retrofit handles without a converter.
        val retrofit = Retrofit.Builder().baseUrl(URL).build()
        val service = retrofit.create(SailTimerNetworkService::class.java)
        service.getHash("YOUR_SAILTIMER_USER".toRequestBody(media),
                        "YOUR_SAILTIMER_PASSWORD".toRequestBody(media))
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // A null body, as on a non-success HTTP status, leaves the stored hash
                        // unchanged; otherwise the body text is saved to preferences and passed to
                        // the sensor plugin.
                        response.body()?.string()?.let { hash ->
                            SailTimerPreference.Hash.set(context, hash)
                            sailTimerSensorPlugin.hash = hash
                        }
                    }

                    // When AppRegistry.DEBUG is set, failures are logged; otherwise they go to
                    // crash reporting. No retry is made.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        if (AppRegistry.DEBUG) Log.e(LOG_TAG, t.message, t)
                        else FirebaseCrashlytics.getInstance().recordException(t)
                    }
                })

        // Register sensor plugin
        SensorsPlugins.register(sailTimerSensorPlugin);
        // Registers, with argument 1, a factory that builds the device card from the click handler
        // it receives.
        SupportedDevicesPlugin.register(1) { onClick -> SailTimerSupportedDevice(onClick) }
    }

    @Inject
    override fun register() {
        super.register()
    }

    override suspend fun cleanup() {
        super.cleanup()
    }

    companion object {
        private const val URL = "https://www.sailtimermaps.com"
        private const val LOG_TAG = "SailTimerPlugin"
    }
}
