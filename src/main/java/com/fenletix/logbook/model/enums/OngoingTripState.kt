/*
 * Holds the trip state, stored through OngoingTripPreferences; RUNNING and PAUSED both count as
 * ongoing.
 */
package com.fenletix.logbook.model.enums

import android.content.Context
import com.fenletix.logbook.preferences.OngoingTripPreferences

enum class OngoingTripState {
    RUNNING,
    PAUSED,
    STOPPED;

    val isOngoing: Boolean
        get() = this == RUNNING || this == PAUSED

    val isNotOngoing: Boolean
        get() = !isOngoing

    companion object {

        /**
         * A null context, or a stored value that matches no constant, gives STOPPED.
         */
        fun get(context: Context?): OngoingTripState = context?.let { ctx -> values().find { it == OngoingTripPreferences.State.get(ctx) } } ?: STOPPED

        /**
         * With a null context nothing is stored.
         */
        fun set(context: Context?, state: OngoingTripState) {
            context?.let { OngoingTripPreferences.State.set(it, state) }
        }

    }
}
