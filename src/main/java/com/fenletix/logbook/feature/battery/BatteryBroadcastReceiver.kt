/*
 * Responds to power connect and disconnect and to battery low and okay broadcasts by reading the
 * current battery status and handing it to the injected BatteryPlugin. Any other action is
 * ignored.
 */
package com.fenletix.logbook.feature.battery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class BatteryBroadcastReceiver : Hilt_BatteryBroadcastReceiver() {

    @Inject
    internal lateinit var batteryPlugin: BatteryPlugin

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt-generated base performs the injection of batteryPlugin here, so this call must
        // come before the field is used.
        super.onReceive(context, intent)
        when (intent?.action) {
            Intent.ACTION_POWER_CONNECTED,
            Intent.ACTION_POWER_DISCONNECTED,
            Intent.ACTION_BATTERY_OKAY,
            Intent.ACTION_BATTERY_LOW -> {
                // A null receiver only returns the current sticky battery status
                ContextCompat.registerReceiver(
                    context,
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    ContextCompat.RECEIVER_EXPORTED
                )?.also {
                    // Runs only when a sticky battery status exists. The plugin then gets both
                    // that status and the broadcast that triggered the read.
                    batteryPlugin.processBatteryIntent(it, intent)
                }
            }
        }
    }
}
