/*
 * A singleton that turns readings from NmeaService into persisted history entries. It starts a
 * background HandlerThread in onCreate and registers itself together with that thread's handler.
 * Heading, speed and wind callbacks map each (heading, reference) pair to a HistoryDataType and
 * ignore every other combination. The last COG value and the times of the last COG, TWD and AWD
 * readings are shared across callbacks. This lets onWindAngleChanged derive a wind direction from
 * COG plus angle when no direct direction has arrived for 20 seconds.
 */
package com.fenletix.logbook.concerns

import android.os.Handler
import android.os.HandlerThread
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.concerns.ApplicationConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.enums.HistoryDataType
import com.fenletix.logbook.model.helpers.addHistory
import com.fenletix.logbook.services.NmeaService
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Collects heading, speed and wind data into history.
 *
 * @param nmeaService NMEA service
 * @param persistenceHelper Persistence helper
 */
@Singleton
class HistoryDataCollectorConcern @Inject constructor(
		@Singleton private val nmeaService: NmeaService,
		@Singleton private val persistenceHelper: PersistenceHelper
) : ApplicationConcern, HeadingListener, SpeedListener, WindListener {

	/**
	 * Last true COG in degrees; it is the base for derived wind directions.
	 */
	private var lastCog: Double = 0.0

	/**
	 * This is 0 until the first COG arrives, so now minus it exceeds TTL and no direction is
	 * derived before then.
	 */
	private var lastCogTime: Long = 0L

	/**
	 * Time of the last directly received TWD; while this is 0, derivation is allowed as soon as a
	 * COG is fresh.
	 */
	private var lastTwdTime: Long = 0L

	/**
	 * Time of the last directly received AWD; it plays the same role for apparent wind.
	 */
	private var lastAwdTime: Long = 0L

	/** Ref to handler. */
	private lateinit var handler: Handler

	/** Ref to handler thread. */
	private lateinit var handlerThread: HandlerThread

	/**
	 * Called by base activity on creation.
	 */
	override fun onCreate() {
		super.onCreate()
		// start() must precede reading looper, since an unstarted thread has no looper for the
		// Handler.
		handlerThread = HandlerThread("HistoryDataCollectorConcern", 10)
		handlerThread.start()
		handler = Handler(handlerThread.looper)
		nmeaService.registerListener(this, handler)
	}

	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
		// Only true headings are stored: positioning gives COG and water gives COMPASS.
		when (to) {
			Heading.TRUE -> when (reference) {
				Reference.POSITIONING -> {
					persistenceHelper.addHistory(HistoryDataType.COG, heading, TTL)
					lastCog = heading
					lastCogTime = System.currentTimeMillis()
				}
				Reference.WATER -> persistenceHelper.addHistory(HistoryDataType.COMPASS, heading, TTL)
				else -> {
				}
			}
			else -> {
			}
		}
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
		// Positioning gives SOG and water gives SPEED; speeds are stored unchanged.
		when (reference) {
			Reference.POSITIONING -> persistenceHelper.addHistory(HistoryDataType.SOG, speed, TTL)
			Reference.WATER -> persistenceHelper.addHistory(HistoryDataType.SPEED, speed, TTL)
			else -> {
			}
		}
	}

	override fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource) {
		when (heading) {
			Heading.TRUE -> when (reference) {
				Wind.TRUE -> {
					persistenceHelper.addHistory(HistoryDataType.TWD, direction, TTL)
					// Suppresses derived TWD for the next 20 seconds.
					lastTwdTime = System.currentTimeMillis()
				}
				Wind.APPARENT -> {
					persistenceHelper.addHistory(HistoryDataType.AWD, direction, TTL)
					// Suppresses derived AWD for the next 20 seconds.
					lastAwdTime = System.currentTimeMillis()
				}
				else -> {
				}
			}
			else -> {
			}
		}
	}

	override fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
		val now = System.currentTimeMillis()
		when (reference) {
			Wind.TRUE -> {
				// Derive TWD from COG and wind angle when no TWD was received recently
				if ((now - lastTwdTime) > 20000 && (now - lastCogTime) < TTL) {
					persistenceHelper.addHistory(HistoryDataType.TWD, (lastCog + angle + 360.0) % 360.0, TTL / 3)
				}
			}
			Wind.APPARENT -> {
				// Derive AWD from COG and wind angle when no AWD was received recently
				if ((now - lastAwdTime) > 20000 && (now - lastCogTime) < TTL) {
					persistenceHelper.addHistory(HistoryDataType.AWD, (lastCog + angle + 360.0) % 360.0, TTL / 3)
				}
			}
			else -> {
			}
		}
	}

	override fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
		when (reference) {
			Wind.TRUE -> persistenceHelper.addHistory(HistoryDataType.TWS, speed, TTL)
			Wind.APPARENT -> persistenceHelper.addHistory(HistoryDataType.AWS, speed, TTL)
			else -> {
			}
		}
	}

	companion object {
		/**
		 * 15 minutes in milliseconds, 900000. It also bounds how old a COG may be for derivation.
		 */
		private const val TTL: Long = 1000L * 60L * 15L
	}
}
