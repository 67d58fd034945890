/*
 * Receives broadcasts that carry encrypted wind readings, decrypts each extra with a stored
 * passphrase and passes the plaintext to the sensor framework, either as NMEA text to parse or as
 * a direct numeric contribution. onSensorsStart must run first: it stores the framework callback
 * and passphrase and registers the receiver once, and onSensorsStop clears the callback and
 * unregisters. The first decrypted value marks the source connected and starts a watchdog
 * coroutine, which marks it disconnected once no value has arrived for a full timeout period.
 * Custom STW sentences parsed by the framework come back through onNmeaMessage and are split into
 * wind direction and speed contributions.
 */
package com.fenletix.logbook.feature.sailtimer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.sensors.api.SensorPlugin
import com.fenletix.android.sensors.api.SensorPluginInterface
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.units.SpeedUnit
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sf.marineapi.nmea.parser.SentenceParser
import net.sf.marineapi.nmea.sentence.Sentence

/**
 * SailTimer sensor plugin.
 */
@Singleton
class SailTimerSensorPlugin @Inject constructor() : SensorPlugin {

	/**
	 * Null before start and after stop, and every use goes through ?., so values decoded while it
	 * is null are dropped without error.
	 */
	private var sensorPluginInterface: SensorPluginInterface? = null
	/**
	 * Guards receiver registration so repeated start or stop calls register or unregister only
	 * once.
	 */
	private val isRegistered = AtomicBoolean(false)
	/**
	 * Passphrase for decryptIt, reloaded from preferences on every start; internal visibility lets
	 * code in the same module read or replace it.
	 */
	internal var hash: String = ""
	/**
	 * True from the first decrypted value until the watchdog sees a timeout; a new watchdog is
	 * launched only on a false-to-true change.
	 */
	private val isConnected = AtomicBoolean(false)
	/**
	 * Wall-clock time in milliseconds of the last successfully decrypted value, compared against
	 * the timeout by disconnectorLoop.
	 */
	private val lastUpdate = AtomicLong(0)

	/**
	 * Returns NMEA parsers for extra NMEA sentences.
	 */
	override val nmeaParsers: Map<String, KClass<out SentenceParser>> = mapOf("STW" to STWParser::class)

	/**
	 * Register BLE receiver.
	 */
	override fun onSensorsStart(context: Context, sensorPluginInterface: SensorPluginInterface) {
		// The callback is stored before registration, so a broadcast that arrives right after
		// registering already has somewhere to go.
		this.sensorPluginInterface = sensorPluginInterface
		hash = SailTimerPreference.Hash.get(context)
		// compareAndSet makes a second start a no-op for registration while still refreshing the
		// callback and passphrase.
		if (this.isRegistered.compareAndSet(false, true)) {
			// Registered on the application context so the receiver does not depend on the
			// caller's context; RECEIVER_EXPORTED lets broadcasts from other apps reach it.
			ContextCompat.registerReceiver(context.applicationContext,
					mGattUpdateReceiver,
					IntentFilter().apply { addAction(ACTION_DATA_AVAILABLE) },
					ContextCompat.RECEIVER_EXPORTED)
		}
	}

	/**
	 * Unregister BLE receiver.
	 */
	override fun onSensorsStop(context: Context) {
		// Cleared first, so coroutines still decoding stop contributing through the ?. calls.
		this.sensorPluginInterface = null
		if (this.isRegistered.compareAndSet(true, false)) {
			try {
				// If the system does not know the receiver, IllegalArgumentException is thrown; it
				// is logged in debug builds or sent to Crashlytics otherwise, and stop carries on.
				context.applicationContext?.unregisterReceiver(mGattUpdateReceiver)
			} catch (e: IllegalArgumentException) {
				if (AppRegistry.DEBUG) {
					Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
				} else {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			}
		}
	}

	/**
	 * Receive any data.
	 */
	private val mGattUpdateReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent) {
			// An empty hash drops the whole broadcast before any decryption is tried.
			if (hash == "") return
			when (intent.action) {
				ACTION_DATA_AVAILABLE -> MainScope().launch(Dispatchers.Default) {
					// Every extra in the bundle is tried as an encrypted value, so a key not
					// routed below still refreshes lastUpdate and connection state if it decrypts.
					intent.extras?.keySet()?.forEach { receiveKey(intent, it) }
				}
			}
		}

		// Decrypts one extra and routes it by key; any exception, including one from the framework
		// calls, is logged or reported, and only that key is skipped.
		private suspend fun receiveKey(intent: Intent, key: String) {
			try {
				// A missing or non-string extra, or a failed decryption, yields null and ends the
				// chain without touching connection state.
				intent.getStringExtra(key)
						?.let { decryptIt(it, hash) }
						?.let { value ->
							if (AppRegistry.DEBUG) Log.d(LOG_TAG, "$key=$value")
							lastUpdate.set(System.currentTimeMillis())
							// Only the change from disconnected to connected notifies the
							// framework and launches a watchdog.
							if (isConnected.compareAndSet(false, true)) {
								sensorPluginInterface?.markAsConnected(SAIL_TIMER_TYPE, true)
								MainScope().launch(Dispatchers.Default) { disconnectorLoop() }
							}
							// The STW, WIMWD and WIMWV keys carry whole NMEA sentences for the
							// parser; the AWS and AWD keys carry a bare number.
							when (key) {
								// PSTW data
								STW -> sensorPluginInterface?.processNmeaMessage(value, DataSource.PLUGIN)
								// MWD/MWV data
								WIMWD -> sensorPluginInterface?.processNmeaMessage(value, DataSource.PLUGIN)
								WIMWV -> sensorPluginInterface?.processNmeaMessage(value, DataSource.PLUGIN)
								// AWS/AWD data
								AWS_DATA -> value.toDoubleOrNull()?.let {
									sensorPluginInterface?.contribute(Sensor.AWS, doubleArrayOf(it), DataSource.PLUGIN)
								}
								AWD_DATA -> value.toDoubleOrNull()?.let {
									// AWD is passed as a single double, not an array, and recorded
									// as true wind direction.
									sensorPluginInterface?.contribute(Sensor.AWD_TRUE, it, DataSource.PLUGIN)
								}
							}
						}
			} catch (e: Exception) {
				if (AppRegistry.DEBUG) {
					Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
				} else {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			}
		}
	}

	/**
	 * Sleeps one timeout period and then disconnects if no value arrived during it. Example: first
	 * value at 0 s and another at 4 s; the wake at 10 s sees 6 s elapsed and stays connected, and
	 * the wake at 20 s sees 16 s and disconnects. So the disconnect is reported between one and
	 * two periods after the last value.
	 */
	private suspend fun disconnectorLoop() = withContext(Dispatchers.Default) {
		// Ends when the coroutine is cancelled or after the loop itself has cleared isConnected.
		while (isActive && isConnected.get()) {
			delay(CONNECTION_TIMEOUT)
			if (System.currentTimeMillis() - lastUpdate.get() >= CONNECTION_TIMEOUT) {
				// Clearing the flag ends this loop and lets the next decrypted value start a new
				// one.
				isConnected.set(false)
				sensorPluginInterface?.markAsConnected(SAIL_TIMER_TYPE, false)
			}
		}
	}

	/**
	 * Handle parsed NMEA message defined by this plugin.
	 */
	override suspend fun onNmeaMessage(sentence: Sentence) {
		// Only STWSentence is handled here; other sentence types are ignored.
		when (sentence) {
			is STWSentence -> {
				sensorPluginInterface?.contribute(Sensor.AWD_TRUE, sentence.trueWindDirection, DataSource.PLUGIN)
				sensorPluginInterface?.contribute(Sensor.AWD_MAGNETIC, sentence.magneticWindDirection, DataSource.PLUGIN)
				// If the knots contribution evaluates to null, the speed is contributed again from
				// windSpeed, converted from metres per second to knots.
				sensorPluginInterface?.contribute(Sensor.AWS, sentence.windSpeedKnots, DataSource.PLUGIN)
						?: sensorPluginInterface?.contribute(Sensor.AWS,
								sentence.windSpeed,
								DataSource.PLUGIN,
								SpeedUnit.METER_PER_SECOND,
								SpeedUnit.KNOTS)
			}
		}
	}

	/**
	 * Builds a DES key from the UTF-8 bytes of the passphrase, Base64-decodes the value and
	 * decrypts it with the provider's default mode and padding for "DES". DESKeySpec uses only the
	 * first 8 key bytes and throws InvalidKeyException when given fewer. Each listed failure is
	 * logged in debug builds or reported to Crashlytics otherwise, and yields null.
	 */
	internal fun decryptIt(value: String?, cryptoPassphrase: String): String? {
		return try {
			val myEncryptionKey = cryptoPassphrase
			val myEncryptionScheme = CIPHER_DES

			val arrayBytes = myEncryptionKey.toByteArray(Charset.forName("UTF8"))
			val ks = DESKeySpec(arrayBytes)
			val skf = SecretKeyFactory.getInstance(myEncryptionScheme)
			val key = skf.generateSecret(ks)
			val encryptedPWD = Base64.decode(value, Base64.DEFAULT)

			val cipher = Cipher.getInstance(myEncryptionScheme)
			cipher.init(Cipher.DECRYPT_MODE, key)
			val res = cipher.doFinal(encryptedPWD)
			// String(res) decodes the plaintext bytes with the platform default charset.
			String(res)
		} catch (e: IllegalArgumentException) {
			if (AppRegistry.DEBUG) {
				Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
			} else {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			null
		} catch (e: InvalidKeyException) {
			if (AppRegistry.DEBUG) {
				Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
			} else {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			null
		} catch (e: UnsupportedEncodingException) {
			if (AppRegistry.DEBUG) {
				Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
			} else {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			null
		} catch (e: InvalidKeySpecException) {
			if (AppRegistry.DEBUG) {
				Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
			} else {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			null
		} catch (e: NoSuchAlgorithmException) {
			if (AppRegistry.DEBUG) {
				Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
			} else {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			null
		} catch (e: BadPaddingException) {
			if (AppRegistry.DEBUG) {
				Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
			} else {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			null
		} catch (e: NoSuchPaddingException) {
			if (AppRegistry.DEBUG) {
				Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
			} else {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			null
		} catch (e: IllegalBlockSizeException) {
			if (AppRegistry.DEBUG) {
				Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
			} else {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			null
		}
	}

	/**
	 * The extra keys double as the routing values in receiveKey, and ACTION_DATA_AVAILABLE is the
	 * only action the receiver's filter accepts.
	 */
	companion object {
		/** Data structure definition.  */
		private const val SAIL_TIMER_TYPE = "sailtimer"
		private const val WIMWD = "com.ST.bluetooth.le.WIMWD"
		private const val WIMWV = "com.ST.bluetooth.le.WIMWV"
		private const val STW = "com.ST.bluetooth.le.PSTW"
		private const val AWS_DATA = "com.ST.bluetooth.le.AWS_DATA"
		private const val AWD_DATA = "com.ST.bluetooth.le.AWD_DATA"
		private const val CIPHER_DES: String = "DES"
		private const val ACTION_DATA_AVAILABLE = "com.ST.bluetooth.le.ACTION_DATA_AVAILABLE"
		private const val LOG_TAG = "SailTimerSensorPlugin"

		/** Connection monitor delay.  */
		private const val CONNECTION_TIMEOUT = 10_000L
	}
}
