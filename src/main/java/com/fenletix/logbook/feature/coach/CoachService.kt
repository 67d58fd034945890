/*
 * Service that reads the current speed aloud through text-to-speech. The start extra subscribes it
 * to speed updates from the NMEA service and launches a loop. Every two seconds, that loop
 * announces the latest positioning speed if it has changed. The stop extra unsubscribes and
 * cancels the loop. Speeds reach the loop through an atomic integer holding ten times the value.
 * Speech waits for the engine to report successful initialization, and onDestroy releases the
 * listener, loop and engine.
 */
package com.fenletix.logbook.feature.coach

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.api.SpeedListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.Units
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.has

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class CoachService : Hilt_CoachService(), SpeedListener, TextToSpeech.OnInitListener {

    companion object {
        protected val LOG_TAG = CoachService::class.simpleName
        /**
         * onStartCommand checks only whether these extras are present, not their values.
         */
        const val ARG_START = "start"
        const val ARG_STOP = "stop"
    }

    @Inject
    internal lateinit var nmeaService: NmeaService

    @ApplicationContext
    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var notificationManager: NotificationManager

    @Inject
    internal lateinit var persistenceHelper: PersistenceHelper

    private var tts: TextToSpeech? = null
    private var coachJob: Job? = null
    /**
     * Last announced value in tenths, read and written only by saySpeed inside the loop.
     */
    private var lastSaidSpeedX10: Int = -1
    /**
     * Speed times ten, rounded, so 5.46 becomes 55. The value -1 means no valid reading yet. The
     * callback writes it and the loop reads it.
     */
    private val speedX10 = AtomicInteger(-1)
    /**
     * Set by onInit and stays false unless the engine reports success.
     */
    private val initialized = AtomicBoolean(false)

    override fun onCreate() {
        super.onCreate()
        tts = TextToSpeech(applicationContext, this)
            .apply {
                language = Locale.US
            }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (AppRegistry.DEBUG) Log.d(LOG_TAG, "onHandleIntent")
        if (intent?.hasExtra(ARG_START) == true) {
            nmeaService.registerListener(this)
            // A start extra launches a new loop only when no earlier loop is still running.
            if (coachJob?.isActive != true) {
                // The job is kept so that the stop extra and onDestroy can cancel it.
                coachJob = MainScope().launch(Dispatchers.Default) { coachLoop() }
            }
        }
        // Checked separately from start, so an intent carrying both extras starts the coach and
        // then stops it at once.
        if (intent?.hasExtra(ARG_STOP) == true) {
            nmeaService.unregisterListener(this)
            coachJob?.cancel()
            coachJob = null
        }
        // If the system kills the service, it is not recreated, and the coach waits for the next
        // explicit start.
        return START_NOT_STICKY
    }


    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // If destruction comes before injection, the field is unset. That case is logged in debug
        // builds and reported to Crashlytics otherwise.
        try {
            nmeaService?.unregisterListener(this)
        } catch (e: UninitializedPropertyAccessException) {
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, e.localizedMessage ?: e.message
                    ?: e.javaClass.simpleName, e)
            else FirebaseCrashlytics.getInstance().recordException(e)
        }
        coachJob?.cancel()
        coachJob = null
        tts?.shutdown()
        tts = null
    }

    override fun onInit(status: Int) {
        // Any status other than SUCCESS leaves speech off, so saySpeed keeps returning null.
        initialized.set(status == TextToSpeech.SUCCESS)
    }

    override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        // Only positioning speeds are kept. Infinite and NaN values are dropped, because
        // roundToInt throws on them.
        if (reference == Reference.POSITIONING && !(speed.isInfinite() || speed.isNaN())) {
            speedX10.set((speed * 10.0).roundToInt())
        }
    }

    private suspend fun coachLoop() = withContext(Dispatchers.Default) {
        // Feature ownership is read once, when the loop starts.
        val hasFeature = has(Feature.COACH)
        try {
            while (isActive) {
                delay(2000)
                // Ticks where nothing was said keep the loop going.
                if (saySpeed() != null && !hasFeature) break
            }
        } finally {
            // Without the feature the speed is said only once; leaving the loop in any way turns the coach off
            CoachPreferences.Enabled.set(this@CoachService, false)
        }
    }

    private fun saySpeed(): String? {
        val speed = speedX10.get()
        // A reading of zero or below, including the initial -1, or an engine that is not ready
        // means there is nothing to say.
        if (speed <= 0 || !initialized.get()) return null
        val speak = tts ?: return null
        // Skipping while the engine speaks keeps QUEUE_FLUSH from cutting off the current speech.
        // Because lastSaidSpeedX10 is not yet updated, the same value is tried on the next tick.
        if (speak.isSpeaking) return null
        // Suppresses repeats: with the speed steady at 55, only the first tick speaks.
        if (speed == lastSaidSpeedX10) return null
        lastSaidSpeedX10 = speed
        // Turns tenths back into the speed, so 55 becomes 5.5. If formatting returns null, nothing
        // is spoken, but lastSaidSpeedX10 already holds the value.
        val speedString = Units.speedNautical.format(applicationContext, speed / 10.0, Decoration.PLAIN)
                ?: return null
        speak.speak(speedString, TextToSpeech.QUEUE_FLUSH, null, "speed-coach")
        return speedString
    }

}
