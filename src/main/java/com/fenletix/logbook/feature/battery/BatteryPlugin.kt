/*
 * Tracks the device's charge state, battery percentage and low-battery flag, and reports whether
 * given battery conditions are met. The constructor reads the current sticky
 * ACTION_BATTERY_CHANGED intent once, registers broadcastReceiver for okay, low and power events,
 * and adds a settings switch. processBatteryIntent turns each intent into a triple, pushes it into
 * subject and notifies listeners. observable is a rate-limited view of subject. batteryCondition
 * combines that triple with the save-mode preference.
 */
package com.fenletix.logbook.feature.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryStd
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.settings.api.PreferenceSwitchView
import com.fenletix.logbook.feature.settings.api.SettingsApi
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The [Plugin] for the battery related functions. It is meant to provide methods for being notified of changes and
 * being able to ask whether the current conditions are met
 */
@Singleton
class BatteryPlugin @Inject constructor(@ApplicationContext private val context: Context) : Plugin {
  companion object {
    /** Update interval: 1sec */
    private const val UPDATE_INTERVAL = 1000L
    /**
     * A percentage of -1 means no reading yet. It counts as not low, because the low check only
     * covers 0..15.
     */
    internal val DEFAULT: Triple<BatteryState, Int, Boolean> = Triple(BatteryState.DISCHARGING, -1, false)
  }

  private val listeners = mutableSetOf<OnBatteryConditionStateChangeListener>()
  /**
   * Because the subject starts with DEFAULT, batteryCondition's default state is set before any
   * real reading arrives.
   */
  internal val subject: BehaviorSubject<Triple<BatteryState, Int, Boolean>> = BehaviorSubject.createDefault(DEFAULT)
  /**
   * sample emits only the latest triple from each one-second window, and only if the subject
   * emitted in that window. Bursts of intents collapse into one emission.
   */
  internal val observable: Observable<Triple<BatteryState, Int, Boolean>> =
    subject.sample(UPDATE_INTERVAL, TimeUnit.MILLISECONDS)
  private val broadcastReceiver = BatteryBroadcastReceiver()

  init {
    // With a null receiver this subscribes to nothing and just returns the last sticky battery
    // intent, which gives an initial reading. A null result skips it.
    ContextCompat.registerReceiver(
      context,
      null,
      IntentFilter(Intent.ACTION_BATTERY_CHANGED),
      ContextCompat.RECEIVER_EXPORTED
    )?.let { processBatteryIntent(it) }

    ContextCompat.registerReceiver(
      context,
      broadcastReceiver,
      IntentFilter().also {
        it.addAction(Intent.ACTION_BATTERY_OKAY)
        it.addAction(Intent.ACTION_BATTERY_LOW)
        it.addAction(Intent.ACTION_POWER_CONNECTED)
        it.addAction(Intent.ACTION_POWER_DISCONNECTED)
      },
      ContextCompat.RECEIVER_EXPORTED
    )

    SettingsApi.addItemTo(R.string.preferences_category_savings, 200) { _, _ ->
      PreferenceSwitchView(
        vector = Icons.Default.BatteryStd,
        title = stringResource(R.string.preferences_battery_save_mode_title),
        descriptionTrue = stringResource(R.string.preferences_battery_save_mode_summary),
        preference = BatterySaveModePreference
      )
    }
  }

  /** This method can be used to get notified every time there's a change in the conditions */
  fun registerListener(listener: OnBatteryConditionStateChangeListener) {
    // The set ignores a listener that is already registered.
    listeners.add(listener)
  }

  /** Stops receiving the condition update from [registerListener] */
  fun unregisterListener(listener: OnBatteryConditionStateChangeListener) {
    listeners.remove(listener)
  }

  /** Handles change and triggers the listeners */
  internal fun processBatteryIntent(intent: Intent, broadcastIntent: Intent? = null) {
    // A full battery counts as charging. A missing status extra gives -1, which counts as not
    // charging.
    val isCharging = when (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
      BatteryManager.BATTERY_STATUS_CHARGING,
      BatteryManager.BATTERY_STATUS_FULL -> true

      else -> false
    }
    val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
    val isAcCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC
    val chargeState: BatteryState = when {
      // USB and AC are told apart only while charging. Any other plug value, such as wireless or
      // -1, gives UNKNOWN_CHARGING.
      isCharging && plugged == BatteryManager.BATTERY_PLUGGED_USB -> BatteryState.USB_CHARGING
      isCharging && isAcCharge -> BatteryState.AC_CHARGING
      isCharging -> BatteryState.UNKNOWN_CHARGING
      else -> BatteryState.DISCHARGING
    }
    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
    // Example: level 45 and scale 50 give 90. If either extra is missing or invalid, the previous
    // percentage is kept, which is -1 before any reading.
    val batteryPct: Int = if (level >= 0 && scale > 0) (level * 100f / scale).roundToInt()
    else subject.value?.second ?: 0
    // An explicit okay or low broadcast overrides the threshold. Otherwise 15% or less counts as
    // low.
    val isLow: Boolean = when (broadcastIntent?.action) {
      Intent.ACTION_BATTERY_OKAY -> false
      Intent.ACTION_BATTERY_LOW -> true
      else -> batteryPct in 0..15
    }
    subject.onNext(Triple(chargeState, batteryPct, isLow))
    // Listeners are called later, on a background dispatcher. Each one gets batteryCondition with
    // default allowances, evaluated on this exact triple rather than on subject.value.
    MainScope()
      .launch(Dispatchers.Default) {
        listeners.forEach { it.onChange(batteryCondition(state = Triple(chargeState, batteryPct, isLow))) }
      }
  }

  /** If any of the conditions is off, this will be false */
  fun batteryCondition(
    allowInSaveMode: Boolean = false,
    allowWithoutCharger: Boolean = true,
    allowWhenLowBattery: Boolean = false,
    allowWhenAbove: Int? = null,
    state: Triple<BatteryState, Int, Boolean>? = subject.value
  ): Boolean =
    if (state == null) false
    else {
      // The percentage test is strict. With allowWhenAbove = 20, a reading of 20 fails and 21
      // passes.
      val (chargeState, batteryPct, isLow) = state
      // Each condition passes if it is either allowed by the input or satisfied by the current state
      (allowInSaveMode || !BatterySaveModePreference.get(context)) &&
          (allowWithoutCharger || chargeState.isCharging) &&
          (allowWhenLowBattery || !isLow) &&
          (allowWhenAbove == null || batteryPct > allowWhenAbove)
    }
}
