/*
 * Creates and enables a test location provider under the given name when constructed, then
 * produces fake Location objects through a MockLocationBuilder that starts at the given
 * coordinates and stamps each fix with System.currentTimeMillis(). shutdown removes the provider
 * from the LocationManager again, so it belongs at the end of the mock session.
 */
package com.fenletix.android.commons.sensors

import android.content.Context
import android.location.Location
import android.location.LocationManager

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.support.MockLocationBuilder

class MockLocationSensor(context: Context, private val providerName: String, startingLocation: LatLng) {
    private val context: Context = context.applicationContext
    private val locationBuilder: MockLocationBuilder

    init {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // If the app may not supply mock locations, the SecurityException is swallowed here and
        // the builder is still created.
        try {
            locationManager.addTestProvider(providerName, false, false, false, false, true, true, true, 1, 1)
            locationManager.setTestProviderEnabled(providerName, true)
        } catch (e: SecurityException) {
        }
        locationBuilder = MockLocationBuilder(context, providerName, startingLocation, { System.currentTimeMillis() })
    }

    fun nextLocation(): Location = locationBuilder.nextLocation()

    fun shutdown() {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            locationManager.removeTestProvider(providerName)
        } catch (e: SecurityException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }


    companion object {
        private val LOG_TAG = MockLocationSensor::class.simpleName
    }
}
