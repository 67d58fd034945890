/*
 * Infers engine on/off from the phone's linear acceleration and checks whether each location fix
 * falls on water in bundled map tiles. onStartCommand registers a command receiver and the
 * acceleration listener. onHandleIntent then stays inside locationSensor.use, polling status until
 * a STOP broadcast arrives. A vibration level that stays above or below a threshold for over ten
 * seconds flips engineOn and calls makeEngineEntry, which broadcasts NEW_ENGINE_ENTRY depending on
 * location age and trip state.
 */
package com.fenletix.logbook.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.maps.MercatorProjection
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.TILE_HEIGHT
import com.fenletix.logbook.TILE_WIDTH
import com.fenletix.logbook.model.helpers.lastEngineEntry
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.support.Action

import java.io.IOException

import javax.inject.Inject

class WaterMovementAndEngineDetectionService : ComponentEnhancedIntentService(
        WaterMovementAndEngineDetectionService::class.java.simpleName), LocationListener, SensorEventListener {

    companion object {
        private val LOG_TAG = WaterMovementAndEngineDetectionService::class.java.simpleName

        /**
         * Broadcast action the receiver listens for; the command travels in the ARG_COMMAND int
         * extra.
         */
        const val ACTION = "com.fenletix.logbook.broadcasts.WATER_ENGINE_DETECTION"

        const val ARG_COMMAND = "waterEngineDetectionCommand"

        /**
         * Initial value of status; only STOP is acted on by the receiver.
         */
        const val START = 1

        const val STOP = 0

        /**
         * Milliseconds a contradicting vibration level must persist before engineOn flips.
         */
        private const val VIBRATION_MIN_DURATION = 10000L

        /**
         * Compared with the scaled change value computed in onSensorChanged, not with raw m/s².
         */
        private const val VIBRATION_THRESHOLD = 200f

        /**
         * Metres between two sampled fixes above which isMoving reports movement.
         */
        private const val MOVING_THRESHOLD = 10.0

        /**
         * Minimum milliseconds between two movement evaluations in isMoving.
         */
        private const val MOVING_TIMEOUT = 5000L

        // RGB colors of water in the bundled map tiles
        private val WATER_COLORS = arrayOf(
                intArrayOf(0x2D, 0x53, 0x6A),
                intArrayOf(0x1A, 0x49, 0x67)
        )
    }

    @Inject
    protected lateinit var sensorManager: SensorManager

    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var locationSensor: LocationSensor


    /**
     * x, y and z of the last sample that passed the 100 ms gate in onSensorChanged.
     */
    private val lastAcceleration: FloatArray = FloatArray(3)

    private var accelerationSensor: Sensor? = null

    private var moving = false

    private var engineOn = false

    private var previousLocation: LatLng? = null

    private var previousLocationTimestamp: Long = 0

    private var lastAccelerationUpdate: Long = 0

    /**
     * Start of the current run of readings that contradict engineOn; null when no change is
     * pending.
     */
    private var vibrationChangeTimestamp: Long? = null

    /**
     * Written by the receiver and polled once a second by the loop in onHandleIntent.
     */
    private var status = START

    init {
        setIntentRedelivery(true)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields Integer.MIN_VALUE, which matches no command and is ignored.
            val command = intent.getIntExtra(ARG_COMMAND, Integer.MIN_VALUE)
            when (command) {
                STOP -> status = STOP
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must run first, because onStartCommand uses sensorManager and onHandleIntent uses
        // locationSensor.
        component.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        // The lambda keeps the location session open by sleeping in one-second steps until status
        // becomes STOP; interruptions are swallowed, so only STOP ends the loop.
        locationSensor.use(this, this, 5000000, 1000000, null, { while (status != STOP) try { Thread.sleep(1000) } catch (e: InterruptedException) { } })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Register receiver
        registerReceiver(receiver, IntentFilter().apply {
            addAction(ACTION)
        })

        // getDefaultSensor returns null when the device has no linear acceleration sensor.
        accelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
        sensorManager.registerListener(this, accelerationSensor, SensorManager.SENSOR_DELAY_GAME)

        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        // Unregistering with only the listener removes it from every sensor it was registered for.
        sensorManager.unregisterListener(this)

        super.onDestroy()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_LINEAR_ACCELERATION) {
            val x = event.values[0] // left - right
            val y = event.values[1] // front - back
            val z = event.values[2] // top - bottom

            val now = System.currentTimeMillis()
            // Samples closer than 100 ms to the last processed one are dropped. Because
            // lastAccelerationUpdate starts at 0, the first interval is huge and its change is
            // near zero.
            if (now - lastAccelerationUpdate > 100) { // Min 1/10 second
                val interval = now - lastAccelerationUpdate
                lastAccelerationUpdate = now

                // Only the sums of the axes are compared, so a change of direction that leaves x +
                // y + z equal counts as no change.
                val deltaTotal = kotlin.math.abs(x + y + z - lastAcceleration[0] - lastAcceleration[1] - lastAcceleration[2])
                // Example: deltaTotal 3 over a 150 ms interval gives 3 / 150 * 10000 = 200,
                // exactly at the threshold.
                val change = deltaTotal / interval * 10000

                // A reading that contradicts engineOn starts the timer. The state flips after more
                // than VIBRATION_MIN_DURATION of such readings, and a reading that agrees with
                // engineOn clears the timer.
                when {
                    !engineOn && change >= VIBRATION_THRESHOLD -> {
                        if (vibrationChangeTimestamp == null) {
                            vibrationChangeTimestamp = System.currentTimeMillis()
                        } else if (System.currentTimeMillis() - vibrationChangeTimestamp!! > VIBRATION_MIN_DURATION) {
                            makeEngineEntry(true)
                            engineOn = true
                            vibrationChangeTimestamp = null
                        }
                    }
                    // Vibration while on confirms the state and cancels a pending switch-off.
                    engineOn && change >= VIBRATION_THRESHOLD && vibrationChangeTimestamp != null -> vibrationChangeTimestamp = null
                    engineOn && change < VIBRATION_THRESHOLD -> {
                        if (vibrationChangeTimestamp == null) {
                            vibrationChangeTimestamp = System.currentTimeMillis()
                        } else if (System.currentTimeMillis() - vibrationChangeTimestamp!! > VIBRATION_MIN_DURATION) {
                            makeEngineEntry(false)
                            engineOn = false
                            vibrationChangeTimestamp = null
                        }
                    }
                    // Calm while off confirms the state and cancels a pending switch-on.
                    !engineOn && change < VIBRATION_THRESHOLD -> vibrationChangeTimestamp = null
                }

                // Stored only for processed samples, so the next delta spans the gate interval.
                lastAcceleration[0] = x
                lastAcceleration[1] = y
                lastAcceleration[2] = z
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        isOnWater(location)
    }

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) = Unit

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) = Unit

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) = Unit

    private fun isOnWater(location: LatLng): Boolean {
        var colorMatch: IntArray? = null
        // The tile name is zoom-x-y through positional format arguments. For example, x = 33 and y
        // = 22 give map/6-33-22.png.
        val zoom = 6.toByte()
        val x = MercatorProjection.longitudeToTileX(location.longitude, zoom)
        val y = MercatorProjection.latitudeToTileY(location.latitude, zoom)
        val path = String.format("map/%3\$d-%1\$d-%2\$d.png", x, y, zoom)
        // The pixel coordinate modulo the tile size is the offset inside a 256-pixel tile.
        val dx = MercatorProjection.longitudeToPixelX(location.longitude, zoom) % TILE_WIDTH
        val dy = MercatorProjection.latitudeToPixelY(location.latitude, zoom) % TILE_HEIGHT
        try {
            // use closes the asset stream even when decoding throws.
            assets.open(path).use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                        ?: throw IOException("Asset $path cannot be decoded!")
                val pixel = bitmap.getPixel(dx.toInt(), dy.toInt())
                // Alpha is ignored and the match is exact, so blended edge pixels never count as
                // water.
                val r = (pixel and 0x00ff0000) shr 16
                val g = (pixel and 0x0000ff00) shr 8
                val b = pixel and 0x000000ff
                colorMatch = WATER_COLORS.find { it[0] == r && it[1] == g && it[2] == b }
            }
        } catch (e: IOException) {
            // A missing or undecodable tile is logged as non-fatal and treated as not on water.
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
        return colorMatch != null
    }

    /**
     * The first call only seeds previousLocation. Later calls re-evaluate at most once per
     * MOVING_TIMEOUT and return the cached moving flag in between.
     */
    private fun isMoving(location: LatLng, speed: Double?): Boolean {
        if (previousLocation == null) {
            previousLocation = location
            previousLocationTimestamp = System.currentTimeMillis()
        }

        if (System.currentTimeMillis() - previousLocationTimestamp > MOVING_TIMEOUT) {
            // A reported speed above 1 decides movement without measuring distance.
            var isMoving = speed != null && speed > 1
            if (!isMoving) {
                val newLocation = LatLng(location.latitude, location.longitude)
                val oldLocation = previousLocation?.let { LatLng(it.latitude, it.longitude) }
                // Example: fixes 12 m apart exceed the 10 m threshold and count as moving.
                val distance = if (oldLocation != null) oldLocation.distanceFrom(newLocation, LengthUnit.METER) else 0.0
                isMoving = distance > MOVING_THRESHOLD
            }
            // The reference point moves only when an evaluation runs, so distance is measured over
            // at least MOVING_TIMEOUT.
            previousLocation = location
            previousLocationTimestamp = System.currentTimeMillis()

            when {
                isMoving && !moving -> if (OngoingTripPreferences.State.get(this).isOngoing) {
                    // Started moving: nothing is recorded
                }
                !isMoving && moving -> if (OngoingTripPreferences.State.get(this).isOngoing) {
                    // Stopped moving: nothing is recorded
                }
            }

            moving = isMoving
        }
        return moving
    }

    private fun showStartTripFragment() {
    }

    private fun makeEngineEntry(starting: Boolean) {
        // previousLocation and previousLocationTimestamp are set only in isMoving. With no fix, or
        // one older than 20 s, the entry is broadcast unconditionally.
        if (previousLocation == null || System.currentTimeMillis() - previousLocationTimestamp > 20000) {
            Action.NEW_ENGINE_ENTRY.broadcast(this)
        } else {
            // When stopping this is 0, so the broadcast below always happens. When starting, it
            // needs a stored engine entry whose engine value is not null.
            val lastEngineValue = if (starting) persistenceHelper.lastEngineEntry()?.engine else 0
            if (OngoingTripPreferences.State.get(this).isNotOngoing) {
                Action.NEW_ENGINE_ENTRY.broadcast(this)
            } else if (lastEngineValue != null) {
                Action.NEW_ENGINE_ENTRY.broadcast(this)
            }
        }
    }
}
