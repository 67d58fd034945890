/*
 * Runs the dialogs that edit the saved start line: its endpoints, course and speed over ground,
 * and the start time. Each action reads the Startline from StartLinePreference and notes whether
 * it was complete. The dialog callback then changes it, writes it back, and passes the before and
 * after completeness to log. Log sends an event only when completeness changes. If the Interaction
 * is not a FragmentActivity, an action does nothing.
 */
package com.fenletix.logbook.feature.startingline

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.support.log as firebaseLog
import com.fenletix.android.commons.support.toIsoLocalDateTimeString
import com.fenletix.logbook.R
import com.fenletix.logbook.dialogs.CogSogDialog
import com.fenletix.logbook.dialogs.CoordinatesDialog
import java.util.Calendar
import java.util.Date

object StartlineAction {

    /** Point 0 is point A, any other value is point B. */
    fun setPointDialog(interaction: Interaction, point: Int) = when (interaction) {
        is FragmentActivity -> {
            val startline = StartLinePreference.get(interaction)
            // Taken before the edit so that log can spot a move into or out of completeness.
            val wasComplete = startline.isComplete
            // An unset point opens the dialog at latitude 0, longitude 0.
            CoordinatesDialog().initial((if (point == 0) startline.pointA else startline.pointB) ?: LatLng(0.0, 0.0))
                .onFinish { latLng ->
                    if (point == 0) {
                        startline.pointA = latLng
                    } else {
                        startline.pointB = latLng
                    }
                    // Saved before logging, so the logged change matches what was stored.
                    StartLinePreference.set(interaction, startline)
                    log(interaction, wasComplete, startline.isComplete)
                }
                .show(interaction.supportFragmentManager, null)
        }
        else -> Unit
    }

    fun setCogSogMeasurements(interaction: Interaction) = when (interaction) {
        is FragmentActivity -> {
            val startline = StartLinePreference.get(interaction)
            val wasComplete = startline.isComplete
            // The current cog and sog, possibly null, prefill the dialog.
            CogSogDialog().initial(startline.cog, startline.sog)
                .onEnter { cog, sog ->
                    startline.cog = cog
                    startline.sog = sog
                    StartLinePreference.set(interaction, startline)
                    log(interaction, wasComplete, startline.isComplete)
                }
                .show(interaction.supportFragmentManager, null)
        }
        else -> Unit
    }

    fun setStart(interaction: Interaction) {
        when (interaction) {
            is FragmentActivity -> {
                var startline = StartLinePreference.get(interaction)
                val wasComplete = startline.isComplete
                // Once the line is complete, this action asks whether to reset instead of opening
                // the pickers, so a complete line's start time can only be cleared, not edited in
                // place.
                if (startline.isComplete) {
                    AlertDialog.Builder(interaction, R.style.Theme_SailExpert_Dialog_Alert)
                        .setIcon(R.drawable.ic_flag)
                        .setTitle(R.string.startline_reset)
                        .setMessage(R.string.startline_reset_question)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            StartLinePreference.reset(interaction)
                            log(interaction, wasComplete, startline.isComplete)
                        }
                        .setNegativeButton(R.string.no) { _, _ -> }
                        .show()
                } else {
                    val calendar = Calendar.getInstance()
                    // The pickers open at the stored start time, or at the current time if none is
                    // set.
                    calendar.time = Date(startline.timestamp ?: System.currentTimeMillis())
                    DatePickerDialog(
                        interaction,
                        { _, year, month, day ->
                            calendar.set(Calendar.YEAR, year)
                            // DatePickerDialog gives a zero-based month, as Calendar.MONTH
                            // expects, so the value is stored as is.
                            calendar.set(Calendar.MONTH, month)
                            calendar.set(Calendar.DATE, day)
                            // The time picker opens from inside the date callback, so the time is
                            // chosen second and set on the same calendar.
                            TimePickerDialog(
                                interaction,
                                { _, hour, minute ->
                                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                                    calendar.set(Calendar.MINUTE, minute)
                                    // Seconds and milliseconds are left over from the initial
                                    // time. For example, opening at 10:15:42.300 and picking 11:00
                                    // stores 11:00:42.300.
                                    startline.timestamp = calendar.timeInMillis
                                    StartLinePreference.set(interaction, startline)
                                    log(interaction, wasComplete, startline.isComplete)
                                },
                                calendar.get(Calendar.HOUR_OF_DAY),
                                calendar.get(Calendar.MINUTE),
                                true
                            ).show()
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE)
                    )
                        .show()
                }
            }
            else -> Unit
        }
    }

    /**
     * Sends start_date when an edit completes the line and end_date when it stops being complete,
     * and nothing otherwise. The value sent is the current local time, not the stored timestamp.
     */
    private fun log(context: Context, wasComplete: Boolean, isComplete: Boolean) = when {
        !wasComplete && isComplete -> context.firebaseLog("startline", mapOf("start_date" to Date().toIsoLocalDateTimeString()))
        wasComplete && !isComplete -> context.firebaseLog("startline", mapOf("end_date" to Date().toIsoLocalDateTimeString()))
        else -> Unit
    }

}
