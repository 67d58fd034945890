/*
 * Turns the stored target, either a fixed bearing or a point, into an angle relative to the
 * current course and plays a repeating tone whose pace follows that angle. Preference changes and
 * NMEA callbacks update plain fields, and each location or heading callback calls updateTarget,
 * which writes the angle into an atomic slot. updateTarget also starts a main-thread sonar
 * coroutine when the sonar preference is on. The loop rereads the slot and the run flag on every
 * pass and ends itself once either says to stop. onResume registers the listeners and loads the
 * initial preferences, so it must run before updates arrive.
 */
package com.fenletix.logbook.feature.cockpit

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.ToneGenerator
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.fenletix.android.injection.ApplicationLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.concerns.ApplicationConcern
import com.fenletix.android.concerns.LifecycleAwareConcern
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.Target
import com.fenletix.android.sensors.data.initialBearingTo
import com.fenletix.android.sensors.data.latLng
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.noop
import com.fenletix.android.units.AngleUnit
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.cos
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class CockpitTargetConcern @Inject constructor(
        @ApplicationContext private val context: Context,
        private val nmeaService: NmeaService,
) : ApplicationConcern, SharedPreferences.OnSharedPreferenceChangeListener, LocationListener, LifecycleAwareConcern {

    companion object {
        private val LOG_TAG = CockpitTargetConcern::class.simpleName
        /**
         * Scales the beep interval as 200 × (cos(angle) + 1): 400 ms dead ahead, 200 ms at 90° and
         * 0 ms astern, before the 110 ms floor is applied.
         */
        private const val SONAR_DELAY_COEFFICIENT = 200.0
    }

    // Angle kept as raw double bits so it can be shared atomically with the sonar loop
    private var targetAngle: AtomicLong = AtomicLong(Double.NaN.toRawBits())

    /**
     * Mirrors the sonar preference for the loop, which reads it on each pass and cancels itself
     * once it is false.
     */
    private val shouldSonarRun = AtomicBoolean(false)

    private var sonarJob: Job? = null

    private var sonarToneGenerator: ToneGenerator? = null

    private var isSonarOn = false

    /**
     * Kept in step by the two setters below: true when a bearing is set or the point target has a
     * position.
     */
    private var hasTarget = false

    private var currentLocationTime = 0L

    /**
     * Set from the last location time rather than the wall clock when course over ground arrives.
     */
    private var currentCogTime = 0L

    private var currentHeadingTime = 0L

    private var currentLocation: LatLng? = null

    private var targetPoint: Target? = null
        set(value) {
            field = value
            hasTarget = targetBearing != null || value?.latLng != null
        }

    private var targetBearing: Double? = null
        set(value) {
            field = value
            hasTarget = value != null || targetPoint?.latLng != null
        }

    private var currentHeading: Double? = null

    private var currentCog: Double? = null

    /**
     * Creates the generator lazily. On a RuntimeException it logs in debug builds or reports to
     * Crashlytics otherwise, then returns null, so the next access tries again.
     */
    private val sonarToneGeneratorGetter: ToneGenerator?
        get() {
            if (sonarToneGenerator == null) {
                try {
                    sonarToneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
                } catch (e: RuntimeException) {
                    if (AppRegistry.DEBUG) {
                        val message = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
                        Log.println(Log.ERROR, LOG_TAG, message + "\n" + Log.getStackTraceString(e))
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            return sonarToneGenerator
        }

    @Inject
    override fun onAttach(@ApplicationLifecycle lifecycleOwner: LifecycleOwner) {
        super.onAttach(lifecycleOwner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Registered here so later changes to the keys handled below reach
        // onSharedPreferenceChanged; the reads that follow load the current values once.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(this)
        nmeaService.registerListener(this)
        targetBearing = TargetPreferences.BearingTarget.getOrNull(context)
        targetPoint = TargetPreferences.PointTargets.getTarget(context)
        isSonarOn = CockpitPreferences.Sonar.get(context)
        shouldSonarRun.set(isSonarOn)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Keys other than the bearing, point and sonar keys are ignored.
        when {
            key == TargetPreferences.BearingTarget.key -> targetBearing = TargetPreferences.BearingTarget.getOrNull(context)
            key == TargetPreferences.PointTargets.key -> targetPoint = TargetPreferences.PointTargets.getTarget(context)
            key == CockpitPreferences.Sonar.key -> {
                isSonarOn = CockpitPreferences.Sonar.get(context)
                shouldSonarRun.set(isSonarOn)
            }
        }
    }

    override suspend fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, source: DataSource) {
        currentLocation = location
        currentLocationTime = time
        updateTarget()
    }

    override suspend fun onHeadingChanged(heading: Double, source: Heading, reference: Reference, dataSource: DataSource) {
        // Magnetic headings are dropped, but updateTarget still runs so the angle is refreshed.
        if (source == Heading.TRUE) {
            when (reference) {
                Reference.POSITIONING -> {
                    currentCog = heading
                    currentCogTime = currentLocationTime
                }
                Reference.WATER -> {
                    currentHeading = heading
                    currentHeadingTime = System.currentTimeMillis()
                }
            }
        }
        updateTarget()
    }

    override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        noop()
    }

    override suspend fun onAltitudeChanged(altitude: Double, source: DataSource) {
        noop()
    }

    private suspend fun updateTarget() {
        // Prefers course over ground if it is under 20 s old, then water heading under 20 s old,
        // otherwise 0.0. For example, a 30 s old COG with a 5 s old heading of 90 uses 90.
        val heading = (if (currentCog != null && System.currentTimeMillis() - currentCogTime < 20000) {
            currentCog
        } else if (currentHeading != null && System.currentTimeMillis() - currentHeadingTime < 20000) {
            currentHeading
        } else null) ?: 0.0
        val position = currentLocation
        var bearing = targetBearing
        // An infinite or NaN bearing is treated as no bearing target.
        if (bearing != null && (bearing.isInfinite() || bearing.isNaN())) {
            bearing = null
        }
        val point = targetPoint?.latLng
        // A point target with a known position takes precedence over a fixed bearing.
        val angularTarget = if (point != null && position != null) {

            val targetBearing = position.initialBearingTo(point)
            AngleUnit.difference(targetBearing, heading)
        } else bearing?.let { AngleUnit.difference(it, heading) }
        if (angularTarget != null) {
            val newAngle = angularTarget % 360.0
            if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Target: ${targetAngle.get()} -> $angularTarget")
            targetAngle.set(newAngle.toRawBits())
            // The null check keeps at most one loop running; the loop clears sonarJob when it ends
            // so a later update can start another.
            if (shouldSonarRun.get() && sonarJob == null) {
                sonarJob = MainScope().launch {
                    sonarLoop()
                }
            }
        } else if (sonarJob != null) {
            targetAngle.set(Double.NaN.toRawBits())
        }
    }

    private suspend fun sonarLoop() {
        withContext(Dispatchers.Main) {
            while (isActive) {
                val angle = Double.fromBits(targetAngle.get())
                if (shouldSonarRun.get() && !angle.isInfinite() && !angle.isNaN()) {
                    val cosine = cos(Math.toRadians(angle)) + 1.0
                    val delay = (SONAR_DELAY_COEFFICIENT * cosine).toLong()
                    // Puts the off-course tolerance on the same cos + 1 scale as the angle so the
                    // two can be compared directly.
                    val tolerance = cos(Math.toRadians(TargetPreferences.OffCourseTolerance.get(context).toDouble())) + 1.0
                    if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Bearing: $angle, cos: $cosine, limit: $tolerance, delay: $delay")
                    // The tone plays only when the angle is wider than the tolerance. With a 10°
                    // tolerance the limit is about 1.985: at 60° the value is 1.5, so it beeps,
                    // while at 0° it is 2.0 and stays silent.
                    if (cosine < tolerance) {
                        sonarToneGeneratorGetter?.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100)
                    }
                    // The 110 ms floor keeps each start later than the 100 ms tone before it.
                    delay(max(110L, delay))
                } else {
                    // Cancelling the withContext scope makes isActive false, so the while loop
                    // exits after this pass.
                    cancel()
                    sonarJob = null
                }
            }
        }
    }
}
