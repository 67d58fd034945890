/*
 * Delivers device location to registered listeners through either the Google Play services fused
 * provider or the platform LocationManager. It picks the backend by checking Play services
 * availability each time one is needed. start creates the manager or client that register and
 * unregister then use, and stop drops the fused client. Each caller's listener is wrapped in a
 * LocationSensorEventListener and stored in listenerMap together with its sampling period and
 * report latency. That wrapper is what the backend receives, so unregister removes the same
 * wrapper. Updates arrive on the looper of the injected sensor handler.
 */
package com.fenletix.android.sensors.sensors

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import androidx.annotation.VisibleForTesting
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.fenletix.android.injection.SensorHandler
import com.fenletix.android.sensors.REQUEST_CODE_LOCATION_SENSOR_PERMISSION
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.LocationSensorEventListener
import com.fenletix.android.support.noop
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlin.math.floor

@Singleton
open class LocationSensor @Inject constructor(
    @ApplicationContext private val context: Context,
    @SensorHandler private val sensorHandler: Handler
) : AbstractSensor<LocationListener, Triple<LocationSensorEventListener, Int, Int>>() {
    override val requestCode: Int = REQUEST_CODE_LOCATION_SENSOR_PERMISSION

    override val permissions: List<String> = PERMISSIONS

    private enum class Type {
        ANDROID, GMS
    }

    /**
     * Availability is queried on every read, so start, register, unregister and stop each choose
     * their backend when they run, not once at construction.
     */
    private val gmsAvailable: Boolean
        get() = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    private val locationType: Type
        get() = if (gmsAvailable) Type.GMS else Type.ANDROID

    /**
     * Both this and fusedLocationClient are set only by start and are null until then; register
     * and unregister skip the backend call while the matching one is null.
     */
    private var locationManager: LocationManager? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null

    override fun start() {
        when (locationType) {
            Type.ANDROID -> locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            Type.GMS -> fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }
    }

    /**
     * Only the fused client is cleared and the LocationManager reference is kept; neither branch
     * removes active update requests, which unregister does per listener.
     */
    override fun stop() {
        when (locationType) {
            Type.ANDROID -> noop()
            Type.GMS -> fusedLocationClient = null
        }
    }

    @VisibleForTesting
    fun stopForTesting() {
        // Removes backend updates for every stored wrapper but leaves listenerMap intact, then
        // runs stop.
        listenerMap.forEach { (_, ljt) ->
            when (locationType) {
                Type.ANDROID -> ljt.first.let { locationManager?.removeUpdates(it) }
                Type.GMS -> ljt.first.let { fusedLocationClient?.removeLocationUpdates(it as LocationCallback) }
            }
        }
        stop()
    }

    @SuppressLint("MissingPermission")
    override fun register(listener: LocationListener, samplingPeriodUs: Int, maxReportLatencyUs: Int) {
        // A listener already in the map is ignored, so registering it again with new periods keeps
        // the first registration's values. The entry is stored before the backend call, so it
        // stays recorded even when start has not run and no request is made.
        if (!listenerMap.containsKey(listener)) {
            LocationSensorEventListener(Dispatchers.Default, listener).apply {
                listenerMap[listener] = Triple(this, samplingPeriodUs, maxReportLatencyUs)
                when (locationType) {
                    Type.ANDROID -> locationManager?.let { lm ->
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // The period is converted from microseconds to whole milliseconds by
                            // flooring: 1,500,000 µs gives 1500 ms and 999 µs gives 0. Updates
                            // also need at least 10 meters of movement.
                            lm.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                floor(samplingPeriodUs / 1000.0).toLong(),
                                10f,
                                this,
                                sensorHandler.looper
                            )
                        }
                    }
                    // On this path the wrapper is cast to LocationCallback, so it must be one.
                    Type.GMS -> fusedLocationClient?.let { flc ->
                        flc.requestLocationUpdates(
                            LocationRequest.create()
                                .apply {
                                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                                    interval = floor(samplingPeriodUs / 1000.0).toLong()
                                    // maxReportLatencyUs is reused as the fastest interval and
                                    // floored the same way, so 200,000 µs allows updates as often
                                    // as every 200 ms.
                                    fastestInterval = floor(maxReportLatencyUs / 1000.0).toLong()
                                },
                            this as LocationCallback,
                            sensorHandler.looper
                        )
                    }
                }
            }
        }
    }

    override fun unregister(listener: LocationListener) {
        // Removing the entry returns the stored Triple, whose first element (the wrapper) is
        // handed to whichever backend is current; an unknown listener leads to no calls.
        listenerMap.remove(listener)?.apply {
            when (locationType) {
                Type.ANDROID -> locationManager?.removeUpdates(first)
                Type.GMS -> fusedLocationClient?.removeLocationUpdates(first as LocationCallback)
            }
        }
    }

    override fun permissionRationale(activity: Activity, onFinished: (Activity) -> Unit) {
        // Not using rationale for location
    }

    companion object {
        val PERMISSIONS = listOfNotNull(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }
}
