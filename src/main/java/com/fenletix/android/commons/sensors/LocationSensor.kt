package com.fenletix.android.commons.sensors

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.location.GpsStatus
import android.location.Location
import android.location.LocationManager
import android.location.OnNmeaMessageListener
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.LOCATION_MIN_DISTANCE
import com.fenletix.android.commons.R
import com.fenletix.android.commons.RuntimeConfig
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.NmeaListener
import com.fenletix.android.commons.support.showToast
import java.lang.reflect.InvocationTargetException
import javax.inject.Inject
import kotlin.math.floor

/**
 * [LocationSensor] provides unified access for location information no matter if Google Play Services are available or not.
 *
 * @property context Android [Context]
 * @property locationManager Android [LocationManager]
 * @constructor creates a new location sensor
 */
class LocationSensor @Inject constructor(private val context: Context,
                                         private val locationManager: LocationManager)
    : AbstractSensor<LocationListener, Triple<LocationSensorEventListener, Pair<Int, Int>, Handler?>>(context),
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var googleApiClient: GoogleApiClient? = null
    override val requestCode = 50003

    /**
     * Background location is requested only on Q and above and outside tests. On older releases
     * listOfNotNull drops the null entry, so the list holds just the two foreground permissions.
     */
    override val permissions: List<String> = listOfNotNull(ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && RuntimeConfig.notTesting) ACCESS_BACKGROUND_LOCATION else null)

    /**
     * Checked once at construction, so the backend chosen for this instance never changes, even if
     * Play Services later become available.
     */
    private val gmsAvailable: Boolean = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    private val locationType: Type = if (gmsAvailable) Type.GMS else Type.ANDROID
    /**
     * Keeps the platform wrapper built for each caller's listener, so unregisterNmeaListener can
     * hand the same instance back to LocationManager.
     */
    private val nmeaListenerMap: MutableMap<NmeaListener, Any> = mutableMapOf()

    override fun start() {
        when (locationType) {
            Type.GMS -> {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
                // An existing client is reconnected rather than rebuilt. onConnected then
                // registers every listener already held in listenerMap.
                if (googleApiClient?.isConnected != true) {
                    if (googleApiClient == null) {
                        googleApiClient = GoogleApiClient.Builder(context)
                                .addConnectionCallbacks(this)
                                .addOnConnectionFailedListener(this)
                                .addApi(LocationServices.API)
                                .build()
                    }
                    googleApiClient?.connect()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The callbacks are detached before disconnecting, and the client is nulled so the next
     * start() builds a fresh one. listenerMap is kept, so its listeners are registered again on
     * the next connection.
     */
    override fun stop() {
        when (locationType) {
            Type.GMS -> {
                googleApiClient?.unregisterConnectionCallbacks(this)
                googleApiClient?.unregisterConnectionFailedListener(this)
                if (googleApiClient?.isConnected == true) {
                    googleApiClient?.disconnect()
                }
                googleApiClient = null
            }
            else -> {
            }
        }
    }

    override fun register(listener: LocationListener,
                          samplingPeriodUs: Int,
                          maxReportLatencyUs: Int,
                          handler: Handler?) {
        // A second register for the same listener is ignored, and the first sampling parameters
        // stay in effect.
        if (!listenerMap.containsKey(listener)) {
            val sensorEventListener = LocationSensorEventListener(listener)
            // The entry is stored first so that onConnected can register it if the Google client
            // connects after this call.
            listenerMap[listener] = Triple(sensorEventListener, Pair(samplingPeriodUs, maxReportLatencyUs), handler)
            when (locationType) {
                Type.ANDROID -> {
                    // When GPS is disabled the listener stays in listenerMap without receiving
                    // updates. A repeated register for it is ignored until unregister removes it.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                        // Microseconds to milliseconds, e.g. 1_000_000 us becomes 1000 ms. Updates
                        // also need a 10 m displacement.
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                floor(samplingPeriodUs.toDouble() / 1000.0)
                                        .toLong(),
                                LOCATION_MIN_DISTANCE,
                                sensorEventListener,
                                handler?.looper)
                    else
                        context.showToast(R.string.gps_disabled, Toast.LENGTH_LONG)
                }
                // If the client is not connected yet, this does nothing and onConnected performs
                // the registration.
                Type.GMS -> registerListenersToGoogleClient(listOf(Triple(sensorEventListener,
                        Pair(samplingPeriodUs, maxReportLatencyUs),
                        handler)))
                else -> {
                }
            }
        }
    }

    /**
     * Before N the platform callback passes (timestamp, message), so the arguments are swapped to
     * match NmeaListener.
     */
    fun registerNmeaListener(listener: NmeaListener,
                             handler: Handler?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val nmeaListener: OnNmeaMessageListener = OnNmeaMessageListener { message, timestamp -> listener.onNmeaMessage(message, timestamp) }
            nmeaListenerMap[listener] = nmeaListener
            registerNmeaListener(nmeaListener, handler)
        } else {
            val nmeaListener: GpsStatus.NmeaListener = GpsStatus.NmeaListener { timestamp, message -> listener.onNmeaMessage(message, timestamp) }
            nmeaListenerMap[listener] = nmeaListener
            registerNmeaListener(nmeaListener)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun registerNmeaListener(listener: OnNmeaMessageListener,
                                     handler: Handler?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (handler != null) locationManager.addNmeaListener(listener, handler) else locationManager.addNmeaListener(listener)
        }
    }

    @Suppress("DEPRECATION")
    private fun registerNmeaListener(listener: GpsStatus.NmeaListener) {
        // Reflection failures are only recorded, so the caller is not told that registration
        // failed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Pre-N NMEA listeners are attached through reflection
            try {
                val method = LocationManager::class.java.getMethod("addNmeaListener", GpsStatus.NmeaListener::class.java)
                method.invoke(locationManager, listener)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun unregister(listener: LocationListener) {
        // Unknown listeners yield null and are ignored.
        val sensorEventListener = listenerMap.remove(listener)?.first
        if (sensorEventListener != null)
            when (locationType) {
                Type.ANDROID -> locationManager.removeUpdates(sensorEventListener)
                // While disconnected the entry is still dropped from listenerMap, so a reconnect
                // will not register it again.
                Type.GMS -> if (googleApiClient?.isConnected == true) fusedLocationClient.removeLocationUpdates(sensorEventListener as LocationCallback)
                else -> {
                }
            }
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun unregisterNmeaListener(listener: NmeaListener) {
        // The entry is removed before the type check. An unknown listener gives null, and that
        // fails both is checks.
        val nmeaListener = nmeaListenerMap.remove(listener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (nmeaListener is OnNmeaMessageListener) unregisterNmeaListener(nmeaListener)
        } else {
            if (nmeaListener is GpsStatus.NmeaListener) unregisterNmeaListener(nmeaListener)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun unregisterNmeaListener(listener: OnNmeaMessageListener) {
        locationManager.removeNmeaListener(listener)
    }

    @Suppress("DEPRECATION")
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun unregisterNmeaListener(listener: GpsStatus.NmeaListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val method = LocationManager::class.java.getMethod("removeNmeaListener", GpsStatus.NmeaListener::class.java)
            method.invoke(locationManager, listener)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onConnected(bundle: Bundle?) {
        // Covers listeners added before the connection completed and re-registers all of them
        // after a suspension.
        registerListenersToGoogleClient(listenerMap.values)
    }

    @SuppressLint("MissingPermission")
    private fun registerListenersToGoogleClient(listeners: Collection<Triple<LocationSensorEventListener, Pair<Int, Int>, Handler?>>) {
        if (googleApiClient?.isConnected == true) {
            // The last location goes to every listener in listenerMap, not just the ones passed
            // in. A single register therefore replays it to all of them. A null result is dropped
            // by LocationSensorEventListener.
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                listenerMap.values.forEach {
                    it.third?.post { location?.let { l -> it.first.onLocationChanged(l) } } ?: location?.let { l -> it.first.onLocationChanged(l) }
                }
            }

            if (googleApiClient?.isConnected == true) {
                try {
                    listeners.forEach {
                        val listener = it.first
                        val handler = it.third
                        val samplingPeriod = it.second.first
                        val maxReportLatency = it.second.second
                        // Both values are converted from microseconds, e.g. 5_000_000 us gives a
                        // 5000 ms interval.
                        val locationRequest = LocationRequest()
                                .setInterval(floor(samplingPeriod.toDouble() / 1000.0).toLong())
                                .setFastestInterval(floor(maxReportLatency.toDouble() / 1000.0).toLong())
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        // Without a handler, callbacks arrive on the main thread.
                        fusedLocationClient.requestLocationUpdates(locationRequest, listener as LocationCallback, handler?.looper ?: Looper.getMainLooper())
                    }
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * A successful reconnect triggers onConnected, which restores all registrations.
     */
    override fun onConnectionSuspended(cause: Int) {
        googleApiClient?.connect()
    }

    /**
     * A failed connection is only logged, and no retry is attempted.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        @Suppress("SpellCheckingInspection")
        FirebaseCrashlytics.getInstance().log("Google API connection failed: ConnectionResult.getErrorCode() = ${connectionResult.errorCode}")
    }

    companion object {
        private val LOG_TAG = LocationSensor::class.simpleName
    }

    private enum class Type {
        ANDROID,
        GMS
    }
}
