package com.fenletix.android.commons.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.location.LocationManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.sensors.MockLocationSensor
import com.fenletix.android.commons.support.format

/**
 * A dummy offline location provider that periodically offers a mock location
 */
class MockLocationService : IntentService(MockLocationService::class.java.simpleName) {
	companion object {
		private val LOG_TAG = MockLocationService::class.simpleName

		/**
		 * Default repeat cycle in milliseconds
		 */
		const val DEFAULT_REPEAT_CYCLE = 500L

		/**
		 * Argument name for repeat timeout in milliseconds
		 */
		private const val ARG_TIMEOUT = "timeout"

		/**
		 * Argument name for initial latitude
		 */
		private const val ARG_STARTING_LATITUDE = "startingLatitude"

		/**
		 * Argument name for initial longitude
		 */
		private const val ARG_STARTING_LONGITUDE = "startingLongitude"

		/**
		 * Service notification Id
		 */
		private const val MOCK_LOCATION_ID = Int.MAX_VALUE - 1

		/**
		 * Is the service running or not
		 */
		@Volatile
		private var running = false

		/**
		 * Start the service with all arguments
		 *
		 * @param context          Calling [Context]
		 * @param repeatCycle      Repeat cycle between location updates in milliseconds
		 * @param startingLocation Starting location
		 */
		fun start(
				context: Context,
				repeatCycle: Long,
				startingLocation: LatLng
		) {
			// Only the first call while the loop is marked running starts the service; later calls
			// are ignored, so the arguments of a repeated call never replace those of the running
			// loop.
			if (!running) {
				// The flag is set before the intent is sent so that a second call arriving before
				// the service begins is already rejected.
				running = true
				Intent(context, MockLocationService::class.java)
						.putExtra(ARG_TIMEOUT, repeatCycle)
						.putExtra(ARG_STARTING_LATITUDE, startingLocation.latitude)
						.putExtra(ARG_STARTING_LONGITUDE, startingLocation.longitude)
						.let { ContextCompat.startForegroundService(context, it) }
			}
		}

		/**
		 * Stops the main loop if it is running. Have a look at the [IntentService] for termination.
		 */
		fun stop() {
			// Clearing the flag only ends the loop; the loop itself stops the foreground state and
			// the service once the current sleep returns.
			if (running) {
				running = false
			}
		}
	}

	/**
	 * Enables intent redelivery.
	 */
	init {
		// With redelivery, a process killed while the loop runs gets the last intent back, so
		// arguments are read from it again.
		setIntentRedelivery(true)
	}

	/**
	 * Notification builder
	 */
	private var builder: NotificationCompat.Builder? = null

	/**
	 * Calculates the next location in a loop and shows it formatted in the notification. The
	 * intent was constructed in [start] with all arguments
	 *
	 * @param intent Intent containing all arguments
	 */
	override fun onHandleIntent(intent: Intent?) {
		// Inform the user
		notify("")

		// Read all arguments from intent (or use defaults if not possible)
		val repeatCycle: Long? = intent?.getLongExtra(ARG_TIMEOUT, DEFAULT_REPEAT_CYCLE)
		// A missing intent or missing extras both fall back to 0.0, so the start point becomes
		// latitude 0, longitude 0.
		val startingLaLatitude: Double? = intent?.getDoubleExtra(ARG_STARTING_LATITUDE, 0.0)
		val startingLaLongitude: Double? = intent?.getDoubleExtra(ARG_STARTING_LONGITUDE, 0.0)
		val startingLocation = LatLng(startingLaLatitude ?: 0.0, startingLaLongitude ?: 0.0)
		val locationSensor = MockLocationSensor(this, LocationManager.GPS_PROVIDER, startingLocation)

		// Run the loop updating location every repeatCycle milliseconds (up until stop called)
		while (running) {
			// Each pass advances the mock sensor once, so updates come one per repeat cycle, for
			// example every 500 ms by default.
			val log = locationSensor.nextLocation()
			notify(log.format(UnitPreferences.LocationFormat.get(this)))
			try {
				// An interrupt does not end the loop; only the running flag does.
				Thread.sleep(repeatCycle ?: 1000L)
			} catch (e: InterruptedException) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
		}

		// If the loop stopped, clean up and shutdown
		locationSensor.shutdown()

		// Inform the foreground service to stop
		stopForeground(true)

		// Stop this service
		stopSelf()
	}

	/**
	 * Simple notification builder for _status_ updates of the mock location service
	 * @param message Content text (status)
	 */
	private fun notify(message: CharSequence) {
		// The builder is created once and reused, so every status update replaces the same
		// notification.
		if (builder == null) {
			builder = NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL_TASK")
					.setContentTitle("Mock location service running…")
					.setPriority(NotificationCompat.PRIORITY_MIN)
					.setShowWhen(true)
					.setAutoCancel(false)
					.setOngoing(true)
		}
		// Calling startForeground with the same id on every update refreshes that one notification
		// and keeps the service in the foreground.
		builder
				?.setWhen(System.currentTimeMillis())
				?.setContentText(message)
				?.setStyle(NotificationCompat.BigTextStyle().bigText(message))
				?.build()
				?.also { startForeground(MOCK_LOCATION_ID, it) }
	}
}
