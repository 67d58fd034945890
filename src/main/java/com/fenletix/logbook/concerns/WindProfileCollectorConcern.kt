/*
 * Collects wind profile samples in the background. On creation it starts a background-priority
 * HandlerThread and registers itself with the NMEA service for heading, speed, wind and RPM
 * callbacks, passing that thread's handler. Each callback stores the newest value with its arrival
 * time, and wind and speed changes then call update. update writes a sample of wind angle, wind
 * speed and speed over ground through setWindProfile only when all three are known and their
 * timestamps lie within 20 seconds of each other. Collection is skipped while any engine reports
 * RPM above zero or while WindProfileLearning.get returns false.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.SparseIntArray
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.concerns.ApplicationConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.feature.nmea.NmeaPreferences
import com.fenletix.logbook.feature.wind.WindProfileLearning
import com.fenletix.logbook.model.helpers.setWindProfile
import com.fenletix.logbook.services.NmeaService
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

@Singleton
class WindProfileCollectorConcern @Inject constructor(
    @Singleton private val context: Context,
    @Singleton private val nmeaService: NmeaService,
    @Singleton private val persistenceHelper: PersistenceHelper
) : ApplicationConcern, HeadingListener, SpeedListener, WindListener, RpmListener {

    private lateinit var handlerThread: HandlerThread
    private lateinit var handler: Handler
    /**
     * Set only by onRpmChanged; while it is true, every listener and helper returns before
     * touching state.
     */
    private var motorOn: Boolean = false

    /**
     * Latest speed over ground and wind values, each paired with the wall-clock millisecond time
     * it arrived; update compares these times to decide whether the values belong together.
     */
    private var sog: Double? = null
    private var sogTime: Long = 0L
    private var trueWindAngle: Double? = null
    private var trueWindAngleTime: Long = 0L
    private var trueWindSpeed: Double? = null
    private var trueWindSpeedTime: Long = 0L
    private var apparentWindAngle: Double? = null
    private var apparentWindAngleTime: Long = 0L
    private var apparentWindSpeed: Double? = null
    private var apparentWindSpeedTime: Long = 0L

    override fun onCreate() {
        handlerThread = HandlerThread("WindProfileCollectorConcern", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        nmeaService.registerListener(this, handler)
    }

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        if (motorOn) return
        if (!WindProfileLearning.get(context)) return
        when (reference) {
            // Only true course from the positioning source is kept, because it is what
            // onWindDirectionChanged subtracts to turn a wind direction into an angle.
            Reference.POSITIONING -> if (to == Heading.TRUE) {
                cog = heading
                cogTime = System.currentTimeMillis()
            }
            else -> Unit // ignore
        }
    }

    private var cog: Double? = null
    private var cogTime: Long = 0L

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        if (motorOn) return
        if (!WindProfileLearning.get(context)) return
        when (reference) {
            Reference.POSITIONING -> setSpeed(speed)
            else -> Unit // ignore
        }
    }

    override fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource) {
        if (motorOn) return
        if (!WindProfileLearning.get(context)) return
        if (heading == Heading.TRUE) {
            // Converts true wind direction into an angle relative to course over ground, using cog
            // only if it arrived less than 20 s ago; for example, direction 270 with cog 200 gives
            // 70. Without a recent cog the direction is dropped.
            if (cog != null && System.currentTimeMillis() - cogTime < 20000L) {
                setWindAngle(angle = direction - cog!!, reference = reference)
            }
        }
    }

    override fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
        if (motorOn) return
        if (!WindProfileLearning.get(context)) return
        setWindAngle(angle, reference)
    }

    override fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
        if (motorOn) return
        if (!WindProfileLearning.get(context)) return
        setWindSpeed(speed, reference)
    }

    override fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) {
        // Takes the highest RPM across all engines, starting from 0, so an empty array yields
        // false and any single engine above zero yields true.
        motorOn = ((0 until enginesRpm.size())
            .map { i -> enginesRpm.valueAt(i) }
            .fold(0) { acc, v -> maxOf(acc, v) })
            .let { it > 0 }
    }

    private fun setSpeed(speed: Double) {
        if (motorOn) return
        if (!WindProfileLearning.get(context)) return
        sog = speed
        sogTime = System.currentTimeMillis()
        // Speed over ground is shared by both wind references, so a new value retries a sample for
        // each of them.
        update(Wind.TRUE)
        update(Wind.APPARENT)
    }

    private fun setWindAngle(angle: Double, reference: Wind) {
        if (motorOn) return
        if (!WindProfileLearning.get(context)) return
        when (reference) {
            Wind.TRUE -> {
                trueWindAngle = angle
                trueWindAngleTime = System.currentTimeMillis()
            }
            Wind.APPARENT -> {
                apparentWindAngle = angle
                apparentWindAngleTime = System.currentTimeMillis()
            }
            else -> Unit // ignore
        }
        // Each new wind value at once tries to complete a sample for its own reference.
        update(reference)
    }

    private fun setWindSpeed(speed: Double, reference: Wind) {
        if (motorOn) return
        if (!WindProfileLearning.get(context)) return
        when (reference) {
            Wind.TRUE -> {
                trueWindSpeed = speed
                trueWindSpeedTime = System.currentTimeMillis()
            }
            Wind.APPARENT -> {
                apparentWindSpeed = speed
                apparentWindSpeedTime = System.currentTimeMillis()
            }
            else -> Unit // ignore
        }
        update(reference)
    }

    private fun update(reference: Wind) {
        if (motorOn) return
        if (!WindProfileLearning.get(context)) return
        // Local copies hold one consistent snapshot of the fields for this call and allow the null
        // checks below to smart-cast.
        val sog = sog
        val sogTime = sogTime
        val (angle, angleTime) = when (reference) {
            Wind.TRUE -> trueWindAngle to trueWindAngleTime
            Wind.APPARENT -> apparentWindAngle to apparentWindAngleTime
        }
        val (speed, speedTime) = when (reference) {
            Wind.TRUE -> trueWindSpeed to trueWindSpeedTime
            Wind.APPARENT -> apparentWindSpeed to apparentWindSpeedTime
        }
        // All three pairwise gaps must be under 20000 ms. With sog at 1000, angle at 15000 and
        // speed at 22000, sog and speed differ by 21000, so nothing is saved.
        if (sog != null && angle != null && speed != null && abs(sogTime - angleTime) < 20000L
            && abs(sogTime - speedTime) < 20000L && abs(angleTime - speedTime) < 20000L
        ) {
            persistenceHelper.setWindProfile(angle, speed, reference, sog)
        }
    }
}
