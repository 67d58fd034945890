/*
 * Draws, on a Google map, a line from the ship's latest position to a target, plus a shaded
 * triangle showing how far the ship's current course strays from that line. Position, speed and
 * heading arrive through the NmeaService listener callbacks. Each callback stores its reading and
 * calls update(), which picks one target (a POI first, then a compass bearing, then the next
 * waypoint) and passes both ends to buildPolygon(). Targets are loaded from preferences in
 * onResume() and partly refreshed by onSharedPreferenceChanged(). Nothing is drawn until
 * onMapReady() has supplied the map interaction.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.support.travel
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.Z_INDEX_TARGET_AREA
import com.fenletix.logbook.Z_INDEX_TARGET_LINE
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.fetch
import com.fenletix.logbook.feature.navigation.realm.latLng
import com.fenletix.android.google_map.toGLatLng
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.preferences.TargetPreferences
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.getLatLng
import javax.inject.Inject

@FragmentScope
class MapTargetPointerConcern @Inject constructor(
    private val context: Context,
    private val nmeaService: NmeaService,
    private val persistenceHelper: PersistenceHelper
) : FragmentConcern, MapConcern, LocationListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Null until onMapReady(); while it is null, buildPolygon still removes the old shapes but
     * adds none.
     */
    private var googleMapInteraction: GoogleMapInteraction? = null

    /** Data about current ship location and movement */
    private var currentLocation: LatLng? = null
    /**
     * Time of the last fix as given by the source; SOG and COG readings are stamped with it rather
     * than with the clock.
     */
    private var currentLocationTime: Long = 0L
    private var currentSpeed: Double? = null
    private var currentHeading: Double? = null
    /**
     * Speed and course over ground come from Reference.POSITIONING. They are preferred over the
     * water-referenced values while their stamp is less than 20 s old.
     */
    private var currentSog: Double? = null
    private var currentCog: Double? = null
    private var currentSogTime: Long = 0L
    private var currentCogTime: Long = 0L

    /** Data about target POI or compass bearing */
    private var targetBearing: Double = Double.NaN
    /**
     * Loaded by id from preferences; a POI with a location wins over the bearing and waypoint
     * targets in update().
     */
    private var targetPoi: PointOfInterest? = null
    /**
     * Read only in onResume(); the preference listener does not reload it.
     */
    private var targetWaypoint: WayPoint? = null

    /** Track lines between current ship location and target */
    private var targetPolygon: Polygon? = null
    /**
     * Kept so each redraw can remove the previous shapes before adding new ones.
     */
    private var targetPolyline: Polyline? = null

    /**
     * Returns COG while its stamp is under 20 000 ms behind the clock, otherwise the water
     * heading, which may be null. For example, a COG stamped 25 s ago falls back to the heading.
     */
    private fun getBearing(): Double? {
        val cog = currentCog?.takeIf { (System.currentTimeMillis() - currentCogTime) < 20000L }
        if (cog != null) return cog
        return currentHeading
    }

    /**
     * Same 20 s rule as getBearing(), applied to SOG versus speed through water.
     */
    private fun getSpeed(): Double? {
        val sog = currentSog?.takeIf { (System.currentTimeMillis() - currentSogTime) < 20000L }
        if (sog != null) return sog
        return currentSpeed
    }

    override fun onResume() {
        super.onResume()
        targetBearing = TargetPreferences.BearingTarget.get(context)
        targetPoi = persistenceHelper.fetch(PointOfInterest::class, TargetPreferences.PoiTarget.get(context))
        targetWaypoint = persistenceHelper.fetch(WayPoint::class, NavigationPreferences.Next.get(context))
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        PreferenceManager.getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(this)

    }

    /**
     * Unregisters in the reverse order of onResume(), before the superclass call.
     */
    override fun onPause() {
        PreferenceManager.getDefaultSharedPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(this)
        nmeaService.unregisterListener(this)
        super.onPause()
    }

    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        this.googleMapInteraction = googleMapInteraction
    }

    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        currentLocation = location
        currentLocationTime = time
        update()
    }

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        // Only POSITIONING and WATER speeds are stored; other references still reach the final
        // redraw with unchanged data.
        when (reference) {
            Reference.POSITIONING -> {
                // The stamp is the last location time, so this speed counts as fresh only as long
                // as location fixes keep arriving.
                currentSog = speed
                currentSogTime = currentLocationTime
                update()
            }
            Reference.WATER -> {
                currentSpeed = speed
                if ((System.currentTimeMillis() - currentSogTime) > 20000L) update()
            }
            else -> {
            }
        }
        update()
    }

    /**
     * Stores course the same way as onSpeedChanged stores speed, but a reference other than
     * POSITIONING or WATER triggers no redraw here.
     */
    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        when (reference) {
            Reference.POSITIONING -> {
                currentCog = heading
                currentCogTime = currentLocationTime
                update()
            }
            Reference.WATER -> {
                currentHeading = heading
                if ((System.currentTimeMillis() - currentCogTime) > 20000L) update()
            }
            else -> {
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the bearing and POI keys are reloaded; a change of the next waypoint takes effect
        // at the next onResume().
        if (key == TargetPreferences.BearingTarget.getKey(context)) {
            targetBearing = TargetPreferences.BearingTarget.get(context)
        } else if (key == TargetPreferences.PoiTarget.getKey(context)) {
            targetPoi = persistenceHelper.fetch(PointOfInterest::class, TargetPreferences.PoiTarget.get(context))
        }

    }

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
    }

    /**
     * Returns the location used. Without a fix it returns null and leaves the map untouched.
     */
    private fun update(): LatLng? = currentLocation?.let { currentLocation ->
        val targetPoiLocation = targetPoi?.getLatLng()
        val targetWaypointLocation = targetWaypoint?.latLng?.toGLatLng()

        when {
            targetPoiLocation != null -> buildPolygon(currentLocation, targetPoiLocation)
            // For a bearing target, the far end is projected along targetBearing by a distance in
            // nautical miles equal to the speed value, e.g. 6 gives a point 6 NM away. With no
            // speed, nothing is redrawn and the old shapes stay.
            !targetBearing.isNaN() -> {
                val testLocation = LatLng(currentLocation.latitude, currentLocation.longitude)
                getSpeed()
                    ?.let { testLocation.travel(targetBearing, it, LengthUnit.NAUTICAL_MILE) }
                    ?.let { buildPolygon(currentLocation, it) }
            }
            targetWaypointLocation != null -> buildPolygon(currentLocation, targetWaypointLocation)
            else -> {
                targetPolygon?.remove()
                targetPolyline?.remove()
            }
        }
        currentLocation

    }

    /**
     * The triangle's third corner lies at the same distance as the target but along getBearing().
     * Its width therefore shows the gap between course and target direction: a target 2 NM due
     * north with course 090 gives a corner 2 NM east. Without a bearing, the map is left
     * unchanged.
     */
    private fun buildPolygon(location: LatLng, targetLocation: LatLng) {
        val testLocation = LatLng(location.latitude, location.longitude)
        val distance = testLocation.distanceFrom(targetLocation, LengthUnit.NAUTICAL_MILE)
        val editedLocation = getBearing()?.let { testLocation.travel(it, distance, LengthUnit.NAUTICAL_MILE) }
        if (editedLocation != null) {
            val polygonOptions = PolygonOptions()
                .add(
                    editedLocation,
                    LatLng(location.latitude, location.longitude),
                    targetLocation
                )
                .fillColor(ContextCompat.getColor(context, R.color.map_target_diff_area))
                .strokeWidth(0f)
                .zIndex(Z_INDEX_TARGET_AREA)
            val value = TypedValue()
            // Reads the dimension as a raw float through TypedValue, which is then used as the
            // line width.
            context.resources.getValue(R.dimen.map_target_line_width, value, true)
            val polylineOptions = PolylineOptions()
                .add(LatLng(location.latitude, location.longitude), targetLocation)
                .color(ContextCompat.getColor(context, R.color.map_target_line_color))
                .width(value.float)
                .zIndex(Z_INDEX_TARGET_LINE)

            // Old shapes are removed before new ones are added, so at most one polygon and one
            // polyline stay on the map.
            targetPolygon?.remove()
            targetPolyline?.remove()
            googleMapInteraction?.let {
                targetPolygon = it.addPolygon(polygonOptions)
                targetPolyline = it.addPolyline(polylineOptions)
            }
        }
    }


}
