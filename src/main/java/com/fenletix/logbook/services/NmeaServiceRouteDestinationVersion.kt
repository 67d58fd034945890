/*
 * Receives instrument readings through the listener interfaces it implements. It also implements
 * Runnable and SharedPreferences.OnSharedPreferenceChangeListener, so it can be handed to a thread
 * or handler and registered for preference changes. The only code with a body here is the private
 * Waypoint extension, which maps an NMEA waypoint onto the PointOfInterest model by copying its
 * id, description and coordinates. Being a private extension, it can be called only from inside
 * the class, with a Waypoint as receiver. The route, destination and accuracy callbacks take their
 * arguments and return at once, so none of them changes anything the class holds.
 */
package com.fenletix.logbook.services

import android.content.SharedPreferences
import android.hardware.Sensor
import android.os.Handler
import android.util.SparseIntArray
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.DepthListener
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.HumidityListener
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.LogListener
import com.fenletix.android.commons.api.PressureListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.TemperatureReference
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.model.realm.PointOfInterest
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Singleton
import net.sf.marineapi.nmea.util.Direction
import net.sf.marineapi.nmea.util.Waypoint

/**
 * Singleton fan-out point for NMEA readings. Each kind of reading is held in its own
 * BehaviorSubject together with the DataSource it came from. This lets a newly registered listener
 * be brought up to date by replaying the latest values.
 */
@Singleton
class NmeaService : Runnable, SharedPreferences.OnSharedPreferenceChangeListener, HeadingListener,
        DepthListener, HumidityListener, LocationListener, LogListener, PressureListener, RpmListener, SpeedListener,
        TemperatureListener, WindListener {


    /**
     * Converts an NMEA waypoint into a point of interest. Every converted waypoint gets the fixed
     * "NMEA" category, the harbor marker icon, and a visibility zoom of 10.0. The waypoint id is
     * reused as the point's id, so two waypoints with the same id map to the same id.
     */
    private fun Waypoint.toPoi() = PointOfInterest(
        id = id,
        name = description,
        category = "NMEA",
        icon = PoiIcon.POI_MARKER_HARBOR.name,
        latitude = latitude,
        longitude = longitude,
        visibleAtZoom = 10.0
    )

    /**
     * Accuracy changes do not affect any stored value, so nothing is done here.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * Destination updates are accepted but nothing is stored or published for them, and no subject
     * holds this data.
     */
    fun onDestinationChanged(
        poi: PointOfInterest,
        bearing: Double?,
        range: Double?,
        speed: Double?,
        direction: Direction?,
        arrived: Boolean?
    ) {
    }

    /**
     * Route updates are accepted without effect, and replay does not cover routes.
     */
    fun onRouteChanged(
        id: String,
        count: Int,
        index: Int,
        waypointIds: List<String>,
        isActive: Boolean,
        isWorking: Boolean,
        isFirst: Boolean,
        isLast: Boolean
    ) {
    }

    /**
     * Declared without a body, so it holds no constants or helpers; anything added here is
     * reachable through the class name without an NmeaService instance.
     */
    companion object
}
