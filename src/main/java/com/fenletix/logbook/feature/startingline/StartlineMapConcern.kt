/*
 * Draws a stored start line and its derived guides on a Google map and feeds distance, angle,
 * time-to-burn and countdown values into a shared data panel. onResume loads the start line from
 * preferences and subscribes to NMEA position and heading updates on the main looper and to
 * preference changes; onPause removes both subscriptions. Each position fix runs context.calculate
 * against the start line and creates, moves or removes the burn-area polygon and the current
 * projection line. updateStartline runs when the map is ready or the stored line changes,
 * redrawing the end markers and the line and claiming or releasing the panel. No shape appears
 * until onMapReady supplies the map handle.
 */
package com.fenletix.logbook.feature.startingline

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.fenletix.android.commons.MINUTE_IN_MILLISECONDS
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.logbook.R
import com.fenletix.logbook.Z_INDEX_STARTLINE
import com.fenletix.logbook.databinding.PartMapDataBinding
import com.fenletix.logbook.model.enums.DataType
import com.fenletix.logbook.services.NmeaService
import javax.inject.Inject

@FragmentScope
class StartlineMapConcern @Inject constructor(
    private val context: Context,
    private val nmeaService: NmeaService
) : BaseObservable(), FragmentConcern, MapConcern, SharedPreferences.OnSharedPreferenceChangeListener,
    LocationListener {

    /**
     * Set only when the attached context implements Interaction; any other context leaves it null.
     */
    private var interaction: Interaction? = null

    /**
     * Assigned from outside; every use is null-safe, so values arriving before it is set are
     * dropped.
     */
    var partMapDataBinding: PartMapDataBinding? = null
    private var googleMapInteraction: GoogleMapInteraction? = null

    /**
     * Map shape handles stay null while nothing is drawn. Keeping them lets later updates move the
     * existing shape instead of adding a duplicate.
     */
    private var targetA: Circle? = null
    private var targetB: Circle? = null
    private var targetLine: Polyline? = null
    private var myLine: Polyline? = null
    private var burnArea: Polygon? = null

    /**
     * Holds an empty Startline until onResume reads the stored one, so early callbacks find no
     * points and draw nothing.
     */
    private var startline: Startline = Startline()
    private var startlineResult: StartlineResult = StartlineResult()


    override fun onAttach(context: Context?) {
        if (context is Interaction) {
            this.interaction = context
        }
    }

    override fun onResume() {
        super<FragmentConcern>.onResume()
        startline = StartLinePreference.get(context)
        // Callbacks are posted to the main looper because they modify map shapes and views.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        // Undoes the two registrations from onResume in reverse order.
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
        nmeaService.unregisterListener(this)
        super<FragmentConcern>.onPause()
    }

    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        this.googleMapInteraction = googleMapInteraction
        // The map can become ready after onResume has already loaded the line, so this draws it
        // now. If the handle is null, the add calls yield null and the shapes are retried on the
        // next update.
        updateStartline()
    }

    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        startlineResult = context.calculate(startline, location)

        val a = startline.pointA
        val b = startline.pointB
        val cog = startline.cog
        // Opposite course folded into 0..360, e.g. cog 270 gives 450 rem 360 = 90. It is only used
        // below as a non-null requirement.
        val reverseCog = cog?.plus(180.0)?.rem(360)

        val idealDst = startlineResult.idealDistance
        val dst = startlineResult.currentDistance
        val timeToBurn = startlineResult.timeToBurn
        val countdown = startlineResult.countDown
        val lineA = startlineResult.borderLineEndA
        val lineB = startlineResult.borderLineEndB
        // Slot 1 is distance, 3 is time to burn and 4 is countdown, matching the labels set in
        // updateStartline. Slot 2, the angle, is filled in onHeadingChanged.
        partMapDataBinding?.presenter?.update(1, 1, dst)
        partMapDataBinding?.presenter?.update(1, 3, timeToBurn?.toDouble())
        partMapDataBinding?.presenter?.update(1, 4, countdown?.toDouble())
        // The polygon needs both ends, both border ends, a course and an ideal distance; if any is
        // missing, an existing polygon is removed.
        if (a != null && b != null && lineA != null && lineB != null && reverseCog != null && idealDst != null) {
            // Line to be burned (based on ideal distance)
            val areaColor = when {
                // Thresholds in milliseconds: null means late and positive means early. Below
                // -60000 is late, -60000 to -10001 is ok, and -10000 to 0 is perfect. For example,
                // -30000 gives ok and -5000 gives perfect.
                timeToBurn == null -> R.color.startlineLate
                timeToBurn > 0 -> R.color.startlineEarly
                timeToBurn < -MINUTE_IN_MILLISECONDS -> R.color.startlineLate
                timeToBurn < -10000 -> R.color.startlineOk
                else -> R.color.startlinePerfect
            }
            // Creating the burned area if not defined yet, otherwise updating it
            if (burnArea == null) {
                // Points are listed a, b, lineB, lineA so the outline runs around the
                // quadrilateral without crossing itself.
                burnArea = googleMapInteraction?.addPolygon(
                    PolygonOptions()
                        .add(a, b, lineB, lineA)
                        .strokeWidth(0f)
                        .strokeColor(ContextCompat.getColor(context, R.color.colorTransparent))
                        .fillColor(ContextCompat.getColor(context, areaColor))
                        .zIndex(Z_INDEX_STARTLINE)
                )
            } else {
                // Reuses the existing polygon and refreshes its colour each fix, since the time to
                // burn changes continuously.
                burnArea?.points = listOf(a, b, lineB, lineA)
                burnArea?.fillColor = ContextCompat.getColor(context, areaColor)
            }
        } else {
            burnArea?.remove()
            burnArea = null
        }

        // Current projection on starting line based on current position
        val myLineA = startlineResult.layLineA
        val myLineB = startlineResult.layLineB
        // Also requires a course and a current distance, although neither is drawn; without them
        // the projection line is removed.
        if (a != null && myLineA != null &&
            b != null && myLineB != null &&
            reverseCog != null && dst != null
        ) {
            // Creating the line if not defined yet, otherwise updating it
            if (myLine == null) {
                // zIndex 503 places this line above the end circles (502) and the start line
                // (501).
                myLine = googleMapInteraction?.addPolyline(
                    PolylineOptions()
                        .add(myLineA, myLineB)
                        .width(5f)
                        .color(ContextCompat.getColor(context, R.color.startlineMy))
                        .zIndex(503f)
                )
            } else {
                myLine?.points = listOf(myLineA, myLineB)
            }
        } else {
            myLine?.remove()
            myLine = null
        }
    }

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        if (reference == Reference.POSITIONING) {
            // Signed difference normalised to -180..180. For example, heading 10 and cog 350 give
            // (10-350+540) rem 360 = 200, and 200 - 180 = 20. Without a cog it is null.
            val angleToLine = startline.cog?.let { cog -> (heading - cog + 540).rem(360.0) - 180.0 }
            partMapDataBinding?.presenter?.update(1, 2, angleToLine)
        }
    }

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) = Unit

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) = Unit

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Other preference keys are ignored; only the start line key reloads and redraws.
        if (key == StartLinePreference.getKey(context)) {
            startline = StartLinePreference.get(context)
            updateStartline()
        }
    }


    private fun updateStartline() {
        // Each end marker is created, moved or removed to match its point.
        targetA = targetA.updateStartlinePoint(startline.pointA)
        targetB = targetB.updateStartlinePoint(startline.pointB)
        val a = startline.pointA
        val b = startline.pointB
        // Creating the line if not defined yet, otherwise updating it
        if (a != null && b != null) {
            if (targetLine == null) {
                targetLine = googleMapInteraction?.addPolyline(
                    PolylineOptions()
                        .add(a, b)
                        .color(ContextCompat.getColor(context, R.color.startline))
                        .width(10f)
                        .zIndex(501f)
                )
            } else {
                targetLine?.points = listOf(a, b)
            }
        } else {
            targetLine?.remove()
            targetLine = null
        }

        if (startline.timestamp != null) {
            // The panel is labelled only when its used flag flips from 0 to 1. If the flag is
            // already 1, nothing is relabelled or shown.
            if (partMapDataBinding?.presenter?.used?.compareAndSet(0, 1) == true) {
                partMapDataBinding?.root?.visibility = View.VISIBLE
                partMapDataBinding?.presenter?.label1 = context.getString(R.string.dst_digital)
                partMapDataBinding?.presenter?.dataType1 = DataType.DISTANCE
                partMapDataBinding?.presenter?.label2 = context.getString(R.string.angle_digital)
                partMapDataBinding?.presenter?.dataType2 = DataType.ANGLE
                partMapDataBinding?.presenter?.label3 = context.getString(R.string.timetoburn_digital)
                partMapDataBinding?.presenter?.dataType3 = DataType.TIME
                partMapDataBinding?.presenter?.label4 = context.getString(R.string.countdown_digital)
                partMapDataBinding?.presenter?.dataType4 = DataType.TIME
            }
        } else {
            // The panel is hidden and cleared only when the flag flips from 1 back to 0, so
            // repeated calls without a timestamp do nothing.
            if (partMapDataBinding?.presenter?.used?.compareAndSet(1, 0) == true) {
                partMapDataBinding?.root?.visibility = View.GONE
                partMapDataBinding?.presenter?.clear()
            }
        }
    }

    /**
     * A null point removes this circle and returns null. Otherwise the existing circle is reused,
     * or a new one is added, and centred on the point. If there is neither a circle nor a map, the
     * result is null.
     */
    private fun Circle?.updateStartlinePoint(point: LatLng?): Circle? =
        point?.let { p ->
            (this ?: googleMapInteraction?.addCircle(
                CircleOptions()
                    .center(p)
                    .fillColor(ContextCompat.getColor(context, R.color.startline))
                    .radius(5.0)
                    .zIndex(502f)
            ))
                ?.also { it.center = p }
        } ?: run {
            this?.remove()
            null
        }
}
