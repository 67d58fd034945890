/*
 * Base for sensors that let many caller listeners share one platform sensor and that wait for
 * runtime permissions before starting. A start call checks this sensor's permissions and may
 * request them. Once they are granted, startInternal runs the start hook only when listenerMap is
 * empty, then hands the listener to the subclass's register. stop unregisters the listener and
 * runs the stop hook once the map is empty again. use wraps a suspending body between start and
 * stop, so the listener is removed even if the body throws.
 */
package com.fenletix.android.sensors.sensors

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.interaction.RequestCode
import com.fenletix.android.sensors.api.SensorInterface
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.RuntimeConfig
import com.fenletix.android.support.noop
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("VisibleForTests")
abstract class AbstractSensor<L : Any, RL : Any> : SensorInterface<L> {
  companion object {
    private val LOG_TAG = AbstractSensor::class.simpleName

    // Shared by all sensors, so the permission request is launched at most once
    private val permissionsAsked = AtomicBoolean(false)
  }

  /**
   * Keyed by caller listener; the start and stop hooks run only when this map is empty, so
   * register must add to it and unregister must remove from it.
   */
  val listenerMap = mutableMapOf<L, RL>()

  var accuracy = -1
    internal set

  /**
   * Drawn once per instance and used both as the Activity request code and in the result-registry
   * key.
   */
  override val requestCode = RequestCode.next()

  /**
   * Empty by default: all() on an empty list is true, so start skips the request and calls
   * startInternal directly.
   */
  override val permissions = listOf<String>()

  private var permissionRequested = false

  protected open fun start() = noop()

  /**
   * The default shows nothing and continues at once; an override must call onFinished or no
   * request is made.
   */
  protected open fun permissionRationale(activity: Activity, onFinished: (Activity) -> Unit) {
    onFinished(activity)
  }

  /**
   * Returns the grant state at call time; when false, the request happens later through the
   * rationale, so callers must check again.
   */
  fun checkPermission(activity: Activity): Boolean {
    val allGranted = permissions.map {
      ContextCompat.checkSelfPermission(
        activity,
        it
      )
    }.all { it == PackageManager.PERMISSION_GRANTED }
    if (!allGranted) {
      permissionRationale(activity) { requestPermissions(it) }
    }
    return allGranted
  }

  protected fun requestPermissions(activity: Activity) {
    if (!permissionRequested) {
      activity.requestPermissions(permissions.toTypedArray(), requestCode)
    }
    // Set even when already true, so this instance requests at most once through this path.
    permissionRequested = true
  }

  /**
   * The result reflects only this first check: it is false even if the launcher callback later
   * starts the sensor.
   */
  override fun start(context: Context, listener: L, samplingPeriodUs: Int, maxReportLatencyUs: Int): Boolean {
    val allGranted = permissions.map { ContextCompat.checkSelfPermission(context, it) }
      .all { it == PackageManager.PERMISSION_GRANTED }
    if (!allGranted) {
      // compareAndSet lets only the first sensor, across all instances, launch a request; other
      // sensors return false and do not start.
      if (context is ComponentActivity && permissionsAsked.compareAndSet(false, true)) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        context.activityResultRegistry.register(
          "$LOG_TAG-$requestCode",
          ActivityResultContracts.RequestMultiplePermissions()
        ) {
          // launcher is set in also before launch, so the callback can free its registry key.
          launcher?.unregister()
          val permissionsResult = it.filterKeys { permissions.contains(it) }
          // An empty filtered result counts as granted, e.g. when the result holds none of this
          // sensor's permissions.
          if (permissionsResult.isEmpty() || permissionsResult.values.all { it }) {
            startInternal(listener, samplingPeriodUs, maxReportLatencyUs)
          }
        }.also { launcher = it }.launch(permissions.toTypedArray())
      } else if (context is Activity && permissionsAsked.compareAndSet(false, true)) {
        // The result goes to the activity's onRequestPermissionsResult, so this call does not
        // start the sensor.
        context.requestPermissions(permissions.toTypedArray(), requestCode)
      }
    } else {
      startInternal(listener, samplingPeriodUs, maxReportLatencyUs)
    }
    return allGranted
  }

  private fun startInternal(listener: L, samplingPeriodUs: Int, maxReportLatencyUs: Int) {
    // The hook runs only for the first listener and is skipped under testing.
    if (listenerMap.isEmpty() && !RuntimeConfig.testing) {
      start()
    }
    try {
      register(listener, samplingPeriodUs, maxReportLatencyUs)
    } catch (e: IllegalStateException) {
      val message = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
      if (AppRegistry.DEBUG) {
        Log.e(LOG_TAG, message + "\n" + Log.getStackTraceString(e))
      } else {
        FirebaseCrashlytics.getInstance().recordException(e)
      }
    }
  }

  protected open fun stop() = noop()

  override fun stop(listener: L) {
    if (AppRegistry.DEBUG) {
      Log.d(LOG_TAG, "Removing ${listenerMap.size}. listener from ${this::class.simpleName}")
    }
    unregister(listener)
    // The hook runs when the last listener leaves.
    if (listenerMap.isEmpty() && !RuntimeConfig.testing) {
      stop()
    }
  }

  override suspend fun <R> use(
    context: Context,
    listener: L,
    samplingPeriodUs: Int,
    maxReportLatencyUs: Int,
    body: suspend () -> R
  ): R {
    return try {
      // start's return value is ignored, so body also runs while permissions are still pending.
      start(context, listener, samplingPeriodUs, maxReportLatencyUs)
      body()
    } finally {
      stop(listener)
    }
  }
}
