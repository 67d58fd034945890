/*
 * Holds the trip and message actions. Trip control writes the ongoing-trip State preference. Only
 * startTrip also logs an event and launches OngoingTripService as a foreground service, while
 * pause and resume change just the stored state.
 */
package com.fenletix.logbook.support

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.fenletix.android.commons.support.log
import com.fenletix.android.commons.support.toIsoLocalDateTimeString
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.preferences.OngoingTripPreferences.State
import com.fenletix.logbook.services.FetchMessagesService
import com.fenletix.logbook.services.OngoingTripService

import java.util.Date

object Perform {

    fun startTrip(context: Context) {
        // The start time is logged as an ISO local date-time string taken when the call is made.
        context.log("trip_start", mapOf("start_date" to Date().toIsoLocalDateTimeString()))
        State[context] = OngoingTripState.RUNNING
        ContextCompat.startForegroundService(context, Intent(context, OngoingTripService::class.java))
    }

    fun pauseTrip(context: Context) {
        State[context] = OngoingTripState.PAUSED
    }

    fun resumeTrip(context: Context) {
        State[context] = OngoingTripState.RUNNING
    }

    fun pauseResumeTrip(context: Context) {
        // Any stored state other than RUNNING leads to resumeTrip.
        if (State[context] == OngoingTripState.RUNNING) {
            pauseTrip(context)
        } else {
            resumeTrip(context)
        }
    }

    fun fetchMessages(context: Context) {
        // Asks the system to dismiss open system dialogs before starting FetchMessagesService with
        // a plain startService.
        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        context.startService(Intent(context, FetchMessagesService::class.java))
    }

}
