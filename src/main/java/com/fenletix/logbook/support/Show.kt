/*
 * Starts and stops trips, opens the ongoing trip's log list and records engine entries, each
 * reached through an Interaction. Starting, stopping and the engine dialog act only when the
 * interaction is also a FragmentActivity and otherwise do nothing. A new trip is first stored
 * through persistenceHelper, then Perform.startTrip is called and MainPagerFragment is shown.
 * Stopping sets the ongoing-trip preference to STOPPED before the stored trip is stopped. Engine
 * entries are saved and then followed by broadcastUpdate.
 */
package com.fenletix.logbook.support

import android.app.AlertDialog

import androidx.fragment.app.FragmentActivity

import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.support.log
import com.fenletix.android.commons.support.toIsoLocalDateTimeString
import com.fenletix.logbook.R
import com.fenletix.logbook.dialogs.EngineDialog
import com.fenletix.logbook.fragments.LogEntryListFragment
import com.fenletix.logbook.fragments.MainPagerFragment
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.helpers.createEngineEntry
import com.fenletix.logbook.model.helpers.lastEngineEntry
import com.fenletix.logbook.model.helpers.lastTrip
import com.fenletix.logbook.model.helpers.ongoingTrip
import com.fenletix.logbook.model.helpers.stopOngoingTrip
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.OngoingTripPreferences

import java.util.Date

/**
 * Collection of user interaction methods which are shown using dialogs
 */
object Show {

    /**
     * Shows new trip confirmation dialog
     *
     * @param interaction interaction to be used
     */
    fun startTripDialog(interaction: Interaction) {
        // The FragmentActivity check smart-casts interaction so it can serve as the Context for
        // the dialog builder and string lookups.
        if (interaction is FragmentActivity) {
            // Nothing happens while a trip is already ongoing.
            if (OngoingTripPreferences.State.get(interaction).isNotOngoing) {
                // A last trip without a uuid is treated as if there were no last trip.
                val lastTrip = interaction.persistenceHelper.lastTrip()?.takeIf { it.uuid != null }
                // The continue question is offered when the last trip has no closing timestamp
                // (the safe call yields null, which is not false) or closed within the last five
                // days (432,000,000 ms). For example, a trip closed three days ago gets the
                // dialog, while one closed six days ago goes straight to a new trip.
                if (lastTrip?.uuid != null && lastTrip.closingTimestamp?.after(Date(System.currentTimeMillis() - (5 * 24 * 60 * 60 * 1000))) != false) {
                    val message = interaction.getString(R.string.trip_question_continue, lastTrip.name)
                    AlertDialog.Builder(interaction, R.style.Theme_SailExpert_Dialog_Alert)
                            .setIcon(R.drawable.ic_help)
                            .setTitle(interaction.getString(R.string.trip_new))
                            .setMessage(message)
                            .setPositiveButton(R.string.yes) { dialog, _ ->
                                dialog.dismiss()
                                // Yes builds a continuation with the same group, number, name,
                                // roles, yacht and engine and boat readings, opening at the last
                                // trip's closing place.
                                val activateTrip = Trip(
                                        groupId = lastTrip.groupId,
                                        number = lastTrip.number,
                                        name = lastTrip.name,
                                        skipper = lastTrip.skipper,
                                        firstMate = lastTrip.firstMate,
                                        radioOperator = lastTrip.radioOperator,
                                        openingPlace = lastTrip.closingPlace,
                                        yacht = lastTrip.yacht,
                                        deviation = lastTrip.deviation,
                                        engineFuel = lastTrip.engineFuel,
                                        engineOil = lastTrip.engineOil,
                                        engineWater = lastTrip.engineWater,
                                        engineExhaust = lastTrip.engineExhaust,
                                        boatBat1 = lastTrip.boatBat1,
                                        boatBat2 = lastTrip.boatBat2,
                                        boatWater = lastTrip.boatWater,
                                        boatGas = lastTrip.boatGas,
                                        boatBilge = lastTrip.boatBilge
                                )
                                // Crew isn't a constructor argument, so it is copied in afterwards
                                // from a snapshot list of the last trip's crew.
                                activateTrip.crew.addAll(lastTrip.crew.toList())
                                interaction.persistenceHelper.createOrUpdate(activateTrip)
                                Perform.startTrip(interaction)
                                interaction.startWith(MainPagerFragment())
                            }
                            .setNegativeButton(R.string.no) { dialog, _ ->
                                dialog.dismiss()
                                // No starts a fresh trip numbered one past the last, e.g. last
                                // number 7 gives trip 8, with empty opening and closing places.
                                val tripNumber = (lastTrip?.number ?: 0) + 1
                                val trip = Trip(number = tripNumber, name = interaction.getString(R.string.trip_new), openingPlace = "", closingPlace = "")
                                interaction.persistenceHelper.createOrUpdate(trip)
                                Perform.startTrip(interaction)
                                interaction.startWith(MainPagerFragment())
                            }
                            .show()

                } else {
                    // Reached with no usable last trip (number 1) or one closed over five days ago
                    // (last number 4 gives 5).
                    val tripNumber = (lastTrip?.number ?: 0) + 1
                    val trip = Trip(number = tripNumber, name = interaction.getString(R.string.trip_new), openingPlace = "", closingPlace = "")
                    interaction.persistenceHelper.createOrUpdate(trip)
                    Perform.startTrip(interaction)
                    interaction.startWith(MainPagerFragment())
                }
            }
        }
    }

    /**
     * Shows stop trip confirmation dialog
     *
     * @param interaction interaction to be used
     */
    fun stopTripDialog(interaction: Interaction) {
        if (interaction is FragmentActivity) {
            val trip = interaction.persistenceHelper.ongoingTrip()
            // The finish confirmation only appears when an ongoing trip exists.
            if (trip != null) {
                interaction.getString(R.string.trip_question_finish_message, trip.name)?.let { message ->
                    AlertDialog.Builder(interaction, R.style.Theme_SailExpert_Dialog_Alert)
                            .setIcon(R.drawable.ic_help)
                            .setTitle(interaction.getString(R.string.trip_question_finish_title))
                            .setMessage(message)
                            .setPositiveButton(R.string.yes) { dialog, _ ->
                                dialog.dismiss()
                                // The preference state is set to STOPPED before the stored trip is
                                // stopped, then the end is logged with the current time as an ISO
                                // local date-time.
                                OngoingTripPreferences.State.set(interaction, OngoingTripState.STOPPED)
                                interaction.persistenceHelper.stopOngoingTrip()
                                interaction.log("trip_end", mapOf(
                                        "end_date" to Date().toIsoLocalDateTimeString()
                                ))
                                interaction.startWith(MainPagerFragment())
                                // The rate prompt is requested only after the main pager has been
                                // shown again.
                                interaction.showRateDialogIfNotRated(interaction.persistenceHelper)
                            }
                            .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                            .show()
                }
            }
        }
    }

    /**
     * Shows ongoing trip as list
     *
     * @param interaction interaction to be used
     */
    fun tripLogList(interaction: Interaction) {
        // Does nothing if there is no ongoing trip, it has no uuid, or no fragment can be created
        // for that uuid.
        interaction.persistenceHelper.ongoingTrip()?.uuid?.also { tripUuid ->
            LogEntryListFragment.create(tripUuid)?.also { newEntryFragment: LogEntryListFragment ->
                interaction.startWith(newEntryFragment)
            }
        }
    }

    /**
     * Shows create new engine entry dialog
     *
     * @param interaction interaction to be used
     */
    fun newEngineEntryDialog(interaction: Interaction) {
        if (interaction is FragmentActivity) {
            val dialog = EngineDialog()
            // The dialog is seeded with the last engine entry's engine value, which is null when
            // no entry exists.
            val lastEngine = interaction.persistenceHelper.lastEngineEntry()?.engine
            dialog.lastRpm(lastEngine)
                    .onFinish { location, engine ->
                        interaction.persistenceHelper.createEngineEntry(location, engine)
                        // The update is broadcast only after the new engine entry has been stored.
                        interaction.broadcastUpdate()
                    }
                    .show(interaction.supportFragmentManager, null)
        }
    }
}
