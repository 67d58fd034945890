/*
 * Declares NmeaService with Singleton scope, so the component that holds it creates one instance
 * and reuses it. Its injected constructor takes a Context and the temperature, pressure, relative
 * humidity and location sensors, in that order. Because the constructor is marked with Inject,
 * each parameter is resolved from the graph by its type, so the parameter order only changes how
 * the constructor is called, not which objects it receives. The class can be run as a Runnable,
 * registered for shared preference changes, and passed wherever any of the ten sensor listener
 * interfaces is expected.
 */
package com.fenletix.logbook.services

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.api.DepthListener
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.HumidityListener
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.LogListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.PressureListener
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.PressureSensor
import com.fenletix.android.commons.sensors.RelativeHumiditySensor
import com.fenletix.android.commons.sensors.TemperatureSensor
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.read

@Singleton
class NmeaService
@Inject constructor(
	private val context: Context,
	private val temperatureSensor: TemperatureSensor,
	private val pressureSensor: PressureSensor,
	private val relativeHumiditySensor: RelativeHumiditySensor,
	private val locationSensor: LocationSensor
) : Runnable, SharedPreferences.OnSharedPreferenceChangeListener,
		TemperatureListener, WindListener, SpeedListener, LogListener, DepthListener, PressureListener, HumidityListener, HeadingListener, LocationListener, RpmListener {

}
