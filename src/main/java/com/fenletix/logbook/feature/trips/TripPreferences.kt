/*
 * Declares stored settings for the trips feature as singleton objects, each with a storage key and
 * a default value. OffsetFixState holds one of the integer state codes declared beside it and
 * starts at the pending code, while the LastLogEntry values are Longs starting at 0L.
 */
package com.fenletix.logbook.feature.trips

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

internal object TripPreferences {
    internal object ExperienceHintShow : BooleanPreferences("tripExperienceShow", true)

    internal object OffsetFix : Preferences<Int>("offsetFix", 0)

    /**
     * These are the values kept in OffsetFixState; the finished and failed codes sit apart from
     * the step codes 0 to 2.
     */
    internal const val OFFSET_FIX_PENDING: Int = 0
    internal const val OFFSET_FIX_STARTED: Int = 1
    internal const val OFFSET_FIX_MAP_CREATED: Int = 2
    internal const val OFFSET_FIX_FINISHED: Int = 100
    internal const val OFFSET_FIX_FAILED: Int = 500

    internal object OffsetFixState : Preferences<Int>(
        "offsetFixState",
        defaultValue = OFFSET_FIX_PENDING
    )

    internal object LastLogEntryLogRepaired : Preferences<Long>("internalLastLogEntryLogRepaired", 0L)

    internal object LastLogEntryNaNRepaired : Preferences<Long>("internalLastLogEntryNaNRepaired", 0L)

    internal object LastLogEntryOriginIdRepaired : Preferences<Long>("internalLastLogEntryOriginIdRepaired", 0L)
}
