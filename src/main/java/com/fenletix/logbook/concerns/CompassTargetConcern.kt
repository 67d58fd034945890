/*
 * Drives a compass target display. It collects position, course over ground, water heading and
 * speed from the NMEA service, works out how far to turn toward a point of interest, a locked
 * bearing or the next waypoint, and pushes turn angle, distance and ETA to the compass presenter
 * while rotating the target arrow. Targets are loaded from preferences whenever the binding is
 * assigned, and they change through the options menu or man-over-board handling. onResume
 * registers the listener and starts the blink loop, plus the sonar loop when enabled, and onPause
 * undoes them. Every sensor callback ends in updateTarget, which recomputes rotation and eta, and
 * the two looping runnables read those values.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.annotations.ForFragment
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.formatDuration
import com.fenletix.android.commons.support.initialBearingTo
import com.fenletix.android.commons.support.showToast
import com.fenletix.android.commons.units.AngleUnit
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.ANIMATION_DURATION
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.PartCompassModernBinding
import com.fenletix.logbook.dialogs.CogDialog
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.model.helpers.createNarrativeEntry
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.preferences.TargetPreferences
import com.fenletix.logbook.presenters.PartCompassModernPresenter
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.formatDistance
import com.fenletix.logbook.feature.navigation.realm.latLng
import com.fenletix.logbook.feature.navigation.fetch
import com.fenletix.android.google_map.toGLatLng
import com.fenletix.android.preferences.OptionalUuidPreferences
import com.fenletix.logbook.support.getLatLng
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.max

/**
 * Fragment-scoped and injected. The context is the fragment-qualified one, and all preference
 * reads go through it.
 */
@FragmentScope
class CompassTargetConcern @Inject constructor(
    @ForFragment
    private val context: Context,
    private val nmeaService: NmeaService,
    private val partCompassModernPresenter: PartCompassModernPresenter,
    private val persistenceHelper: PersistenceHelper
) : FragmentConcern, LocationListener {
    companion object {
        private val LOG_TAG = CompassTargetConcern::class.simpleName
        /**
         * Polling interval for the sonar loop while no target angle exists yet.
         */
        private const val SONAR_DELAY = 500L
        /**
         * Milliseconds per unit of the sonar's 0..2 delta, so beep intervals range from 0 to 400
         * ms before the 110 ms floor applies.
         */
        private const val SONAR_DELAY_COEFFICIENT = 200.0
    }

    private var interaction: Interaction? = null
    private var activity: AppCompatActivity? = null

    /**
     * Assigning the binding re-runs onCreateView with null arguments. This hides the new target
     * images and reloads targets, so it should be assigned only after the views exist.
     */
    var compassBinding: PartCompassModernBinding? = null
        set(value) {
            field = value
            onCreateView(null, null)
        }

    /**
     * Each reading pairs with a timestamp below. The freshness checks ignore any reading older
     * than 20 s.
     */
    private var currentHeading: Double? = null
    private var currentCog: Double? = null
    private var currentSog: Double? = null
    private var currentLocation: LatLng? = null
    /**
     * Last angle the arrow was rotated to, reduced with rem(360). Null means the arrow is hidden,
     * and the sonar loop stays silent and keeps polling.
     */
    private var targetAngle: Double? = null
    private var targetBearing: Double? = null
    private var targetPoi: LatLng? = null
    private var targetWaypoint: LatLng? = null
    private var currentLocationTime: Long = 0
    private var currentHeadingTime: Long = 0
    /**
     * Copied from currentLocationTime rather than the wall clock, so COG stays fresh only as long
     * as the last fix does.
     */
    private var currentCogTime: Long = 0
    private var currentSogTime: Long = 0
    /**
     * Turn needed toward the active target, as computed by AngleUnit.difference, or null when no
     * target can be evaluated.
     */
    private var rotation: Double? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * both loops run on that thread.
     */
    private val sonarHandler: Handler = Handler()
    private val blinkHandler: Handler = Handler()
    private var sonarToneGenerator: ToneGenerator? = null
    /**
     * Counter whose parity drives flashing of the top and right presenter fields.
     */
    private var blink: Int = 0
    /**
     * Set from outside. It is consumed by the next location fix, which turns that fix into a
     * rescue target.
     */
    var manOverBoard: Boolean = false
    /**
     * ETA in seconds. It is POSITIVE_INFINITY when more than 45° off target, and null when
     * distance, speed or rotation is unknown.
     */
    private var eta: Double? = null
    private val imageCompassTargetA: Pair<ImageView, ImageView>?
        get() = compassBinding?.let { it.compassTargetA to it.compassTargetABg }
    private val sonarRunnable = object : Runnable {
        override fun run() {
            val angle = targetAngle
            if (angle == null) {
                sonarHandler.postDelayed(this, SONAR_DELAY)
            } else {
                // 0..2, the bigger the closer the target angle is to straight ahead
                val delta = cos(Math.toRadians(angle)) + 1.0
                val length = (SONAR_DELAY_COEFFICIENT * delta).toLong()
                // Beeps only when the target angle lies outside the off-course tolerance. For
                // example, with a 10° tolerance the threshold is about 1.985, and an angle of 20°
                // gives about 1.940, so it beeps. Since cos is symmetric, 350° behaves like 10°.
                if (delta < cos(Math.toRadians(TargetPreferences.OffCourseTolerance.get(context).toDouble())) + 1.0) {
                    getSonarToneGenerator()?.startTone(93, 100)
                }
                // The floor keeps the loop from reposting faster than 110 ms.
                sonarHandler.postDelayed(this, max(100 + 10L, length))
            }
        }
    }
    private val blinkRunnable = object : Runnable {
        override fun run() {
            // A null rotation counts as 0, so with no target the top field takes the normal color.
            val toleranceColor = if ((rotation?.absoluteValue ?: 0.0) > TargetPreferences.OffCourseTolerance.get(context))
                R.color.error else R.color.alternative
            partCompassModernPresenter.topColor = ContextCompat.getColor(context, toleranceColor)
            partCompassModernPresenter.topVisible = (
                when {
                    // Shown steadily while within tolerance plus 15°. Beyond that, or with no
                    // rotation, it flashes on odd blink counts.
                    rotation?.absoluteValue?.let { it < TargetPreferences.OffCourseTolerance.get(context) + 15 } == true -> true
                    blink % 2 == 1 -> true
                    else -> false
                }
            )

            // The right field carries ETA, which needs a distance, so it is hidden for a pure
            // bearing target.
            if ((targetPoi == null) && (targetWaypoint == null)) {
                partCompassModernPresenter.rightVisible = false
            } else {
                partCompassModernPresenter.rightColor = (
                    ContextCompat.getColor(
                        context,
                        if (eta != Double.POSITIVE_INFINITY) R.color.alternative
                        else R.color.error
                    )
                )
                // A null eta differs from infinity, so the field is shown steadily. Only the
                // infinite case flashes, in the error color.
                partCompassModernPresenter.rightVisible = eta != Double.POSITIVE_INFINITY || (blink % 2 == 1)
            }

            // Visibility uses the count before the increment. An odd count shows the field and
            // then waits 1000 ms, while an even count hides it for 500 ms.
            blink++
            blinkHandler.postDelayed(this, if (blink % 2 == 0) 1000L else 500L)
        }
    }

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Created lazily. On a RuntimeException the error is recorded and null is returned, so the
     * caller's safe call stays silent and the next tick tries again.
     */
    private fun getSonarToneGenerator(): ToneGenerator? {
        if (sonarToneGenerator == null) {
            try {
                sonarToneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
            } catch (e: RuntimeException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return sonarToneGenerator
    }

    /**
     * References are kept only when the context is of these types. Otherwise menu invalidation and
     * the bearing dialog are silently skipped.
     */
    override fun onAttach(context: Context?) {
        if (context is AppCompatActivity) activity = context
        if (context is Interaction) interaction = context
    }

    /**
     * Also called from the binding setter with null arguments, so it must not rely on rootView.
     */
    override fun onCreateView(rootView: View?, savedInstanceState: Bundle?) {
        imageCompassTargetA?.let { (imageCompassTargetA, imageCompassTargetABg) ->
            imageCompassTargetA.visibility = View.INVISIBLE
            imageCompassTargetABg.visibility = View.INVISIBLE
        }
        // NaN is the stored marker for "no bearing target".
        targetBearing = TargetPreferences.BearingTarget.get(context).takeUnless { it.isNaN() }
        // A blank id, or a point of interest that cannot be fetched, leaves targetPoi null.
        targetPoi = TargetPreferences.PoiTarget.get(context)
                .takeUnless { it.isBlank() }
                ?.let { persistenceHelper.fetch(PointOfInterest::class, it) }
                ?.getLatLng()
        // NO_UUID means no next waypoint. A failed fetch also yields null.
        targetWaypoint = NavigationPreferences.Next.get(context)
                .takeUnless { it == OptionalUuidPreferences.NO_UUID }
                ?.let { persistenceHelper.fetch(WayPoint::class, it) }
                ?.latLng?.toGLatLng()
    }

    override fun onResume() {
        super.onResume()
        // Callbacks are posted to the main looper, so presenter and view updates happen on the UI
        // thread.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        if (TargetPreferences.Sonar.get(context)) {
            sonarHandler.post(sonarRunnable)
        }
        blinkHandler.post(blinkRunnable)
    }

    override fun onPause() {
        nmeaService.unregisterListener(this)
        // Removal mirrors the conditional post in onResume.
        if (TargetPreferences.Sonar.get(context)) {
            sonarHandler.removeCallbacks(sonarRunnable)
        }
        blinkHandler.removeCallbacks(blinkRunnable)
        super.onPause()
    }

    override fun onDetach() {
        activity = null
        interaction = null
    }

    /**
     * Inflates only when the lock item is absent, to avoid duplicate items on repeated calls. Lock
     * and unlock are mutually visible depending on whether a bearing is stored.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menu.findItem(R.id.action_position_lock) == null) {
            inflater.inflate(R.menu.compass, menu)
        }
        val bearingLocked = !TargetPreferences.BearingTarget.get(context).isNaN()
        menu.findItem(R.id.action_position_lock)?.isVisible = bearingLocked.not()
        menu.findItem(R.id.action_position_unlock)?.isVisible = bearingLocked
        menu.findItem(R.id.action_sonar_toggle)
                ?.setIcon(if (TargetPreferences.Sonar.get(context)) R.drawable.ic_menu_volume_up else R.drawable.ic_menu_volume_off)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_position_lock -> {
                // With a POI target, the lock action clears the POI instead of opening the bearing
                // dialog.
                if (targetPoi != null) unlockPoi() else toggleBearingLock()
                true
            }
            R.id.action_position_unlock -> {
                unlockBearing()
                true
            }
            R.id.action_sonar_toggle -> {
                // Reads the old value before flipping it. The icon and the loop follow the new
                // state, so the loop starts when the old value was false and stops when it was
                // true.
                val sonarEnabled = TargetPreferences.Sonar.get(context)
                TargetPreferences.Sonar.set(context, !sonarEnabled)
                item.setIcon(if (sonarEnabled) R.drawable.ic_menu_volume_off else R.drawable.ic_menu_volume_up)
                if (sonarEnabled) sonarHandler.removeCallbacks(sonarRunnable) else sonarHandler.post(sonarRunnable)
                true
            }
            else -> false
        }
    }

    override fun onLocationChanged(
        location: LatLng,
        time: Long,
        accuracy: Double?,
        dataSource: DataSource
    ) {
        currentLocation = location
        currentLocationTime = time
        // The flag is cleared first so the rescue marker is saved once. The new POI becomes the
        // target and any bearing lock is dropped. targetPoi is set directly from this fix rather
        // than re-fetched.
        if (manOverBoard) {
            manOverBoard = false
            val markerOverBoard = PointOfInterest(
                description = format(Date(), currentTimeZoneOffset(), Decoration.DATE_TIME),
                name = context.getString(R.string.mob),
                _icon = PoiIcon.POI_MARKER_RESCUE_2.name,
                latitude = location.latitude,
                longitude = location.longitude,
                zoom = 6.0
            ).let { persistenceHelper.save(it) }
            TargetPreferences.BearingTarget.reset(context)
            targetBearing = null
            markerOverBoard.id?.let { TargetPreferences.PoiTarget.set(context, it) }
            targetPoi = location
            // Turns sonar on if it was off, using false as the default, and refreshes the menu so
            // the sonar icon matches.
            if (TargetPreferences.Sonar.get(context, false).not()) {
                TargetPreferences.Sonar.set(context, true)
                sonarHandler.post(sonarRunnable)
                interaction?.invalidateOptionsMenu()
            }
            persistenceHelper.createNarrativeEntry(location, Narrative.MAN_OVER_BOARD)
        }
        updateTarget()
    }

    override fun onHeadingChanged(
        heading: Double,
        to: Heading,
        reference: Reference,
        dataSource: DataSource
    ) {
        // POSITIONING is treated as course over ground and WATER as heading. Other references
        // change nothing but still refresh the display.
        when (reference) {
            Reference.POSITIONING -> {
                currentCog = heading
                currentCogTime = currentLocationTime
            }
            Reference.WATER -> {
                currentHeading = heading
                currentHeadingTime = System.currentTimeMillis()
            }
            else -> Unit
        }
        updateTarget()
    }

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        // Only positioning-derived speed counts, and only it triggers a refresh.
        when (reference) {
            Reference.POSITIONING -> {
                currentSog = speed
                currentSogTime = System.currentTimeMillis()
                updateTarget()
            }
            else -> Unit
        }
    }

    /**
     * Both the fix and the COG must be under 20 s old. The fix time comes from the data source but
     * is compared with System.currentTimeMillis.
     */
    private fun hasFreshLocationWithBearing(): Boolean = System.currentTimeMillis().let {
        (it - currentLocationTime < 20000) && ((it - currentCogTime) < 20000)
    }

    private fun hasFreshHeading(): Boolean = System.currentTimeMillis()
            .run { this - currentHeadingTime < 20000 }

    private fun hasFreshCog(): Boolean = System.currentTimeMillis()
            .run { this - currentCogTime < 20000 }

    private fun hasFreshSog(): Boolean = System.currentTimeMillis()
            .run { this - currentSogTime < 20000 }

    private fun updateTarget() {
        // Bearing priority is fresh COG, then fresh heading, and finally 0.0 when both are stale
        // or missing.
        val bearing = currentCog.takeIf { hasFreshLocationWithBearing() } ?: currentHeading.takeIf { hasFreshHeading() } ?: 0.0
        val speed = currentSog.takeIf { hasFreshSog() }

        val location = currentLocation
        val bearingTarget = targetBearing?.takeUnless { it.isNaN() }
        val coordinateTarget = targetPoi
        val waypointTarget = targetWaypoint

        // Determine how much to turn to get on the target
        rotation = when {
            location != null && coordinateTarget != null -> AngleUnit.difference(location.initialBearingTo(coordinateTarget), bearing)
            bearingTarget != null -> AngleUnit.difference(bearingTarget, bearing)
            location != null && waypointTarget != null -> AngleUnit.difference(location.initialBearingTo(waypointTarget), bearing)
            else -> null
        }

        // With both a bearing lock and a waypoint, rotation follows the bearing while distance and
        // ETA use the waypoint.
        val distance: Double? = when {
            location != null && coordinateTarget != null -> coordinateTarget.distanceFrom(location, LengthUnit.NAUTICAL_MILE)
            location != null && waypointTarget != null -> waypointTarget.distanceFrom(location, LengthUnit.NAUTICAL_MILE)
            else -> null
        }

        partCompassModernPresenter.bottomValue = distance?.formatDistance(context, Decoration.UNITS_NA)
        // The bottom field is always visible, and its value is null when no distance is known.
        partCompassModernPresenter.bottomVisible = true

        // Worked ETA: 3 nm at speed 6 gives 3 × 3600 / 6 = 1800 s, treating speed as nautical
        // miles per hour. A speed of 0 yields infinity, which shows as "Inf".
        val roundsClose = rotation?.absoluteValue?.let { it > 45.0 } ?: false
        eta = if (roundsClose) Double.POSITIVE_INFINITY else if (rotation != null && distance != null && speed != null) distance * 60 * 60 / speed else null
        // Shown as a countdown with a leading minus sign. The string "Inf" is used for the
        // infinite case.
        partCompassModernPresenter.rightValue = (
            eta?.formatDuration("Inf", TimeUnit.SECONDS)?.let { "-$it" }
        )

        // Determine things to set if rotation was calculated
        rotation?.let { rot ->
            rotateCompassTarget(rot)
            partCompassModernPresenter.topValue = rot.rem(360).formatDegrees(context, Decoration.UNITS)
        } ?: targetAngle?.let {
            partCompassModernPresenter.topValue = null
            targetAngle = null
            imageCompassTargetA?.let { (imageCompassTargetA, imageCompassTargetABg) ->
                imageCompassTargetA.animation?.cancel()
                imageCompassTargetABg.animation?.cancel()
                imageCompassTargetA.clearAnimation()
                imageCompassTargetABg.clearAnimation()
                imageCompassTargetA.visibility = View.INVISIBLE
                imageCompassTargetABg.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Starts from the previous angle, or 0 on first show, and animates to the unreduced rotation.
     * Only the reduced angle is stored; for example, going from 0 to 30 animates 0 to 30 and
     * stores 30.
     */
    private fun rotateCompassTarget(rotation: Double) {
        imageCompassTargetA?.let { (imageCompassTargetA, imageCompassTargetABg) ->
            if (imageCompassTargetA.visibility == View.INVISIBLE) imageCompassTargetA.visibility = View.VISIBLE
            if (imageCompassTargetABg.visibility == View.INVISIBLE) imageCompassTargetABg.visibility = View.VISIBLE
        }

        val targetAngle = rotation.rem(360)
        if (this.targetAngle == null) this.targetAngle = 0.0
        imageCompassTargetA?.let { (imageCompassTargetA, imageCompassTargetABg) ->
            imageCompassTargetA.rotation = this.targetAngle?.toFloat() ?: 0f
            imageCompassTargetABg.rotation = this.targetAngle?.toFloat() ?: 0f
            imageCompassTargetA.animate().rotation(rotation.toFloat()).setDuration(ANIMATION_DURATION).start()
            imageCompassTargetABg.animate().rotation(rotation.toFloat()).setDuration(ANIMATION_DURATION).start()
        }
        this.targetAngle = targetAngle
    }

    /**
     * Requires an attached AppCompatActivity, otherwise nothing happens. The dialog is prefilled
     * with COG only while it is fresh, and the entered value goes to lockBearing.
     */
    private fun toggleBearingLock() = activity?.also { activity ->
        CogDialog()
                .initial(currentCog.takeIf { hasFreshCog() })
                .label(context.getString(R.string.bearing))
                .onEnter(this::lockBearing)
                .show(activity.supportFragmentManager, null)
    }

    /**
     * A NaN entry is stored as is, which the rest of the code reads as "no bearing target".
     */
    private fun lockBearing(bearing: Double) {
        TargetPreferences.BearingTarget.set(context, bearing)
        this.targetBearing = bearing.takeUnless { it.isNaN() }
        interaction?.invalidateOptionsMenu()
        context.showToast(R.string.compass_message_bearing_locked)
    }

    /**
     * Clears the stored and in-memory bearing. The arrow itself hides on the next updateTarget.
     */
    private fun unlockBearing() {
        TargetPreferences.BearingTarget.reset(context)
        this.targetBearing = null
        interaction?.invalidateOptionsMenu()
        context.showToast(R.string.compass_message_bearing_unlocked)
    }

    /**
     * Clears only the POI target, so a waypoint, if set, becomes the target on the next update.
     */
    private fun unlockPoi() {
        TargetPreferences.PoiTarget.reset(context)
        this.targetPoi = null
        interaction?.invalidateOptionsMenu()
        context.showToast(R.string.point_of_interest_target_unset)
    }
}
