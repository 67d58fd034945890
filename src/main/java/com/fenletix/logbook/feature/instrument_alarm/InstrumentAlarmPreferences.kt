/*
 * Persisted settings for the feature: the stored item strings, whether alarms are active, and
 * whether conditions were accepted. Both flags default to false.
 */
package com.fenletix.logbook.feature.instrument_alarm

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.CollectionPreferences

object InstrumentAlarmPreferences {
    object Items : CollectionPreferences<String>(String::class, "instrumentAlarmItems")
    object Active : BooleanPreferences("instrumentAlarmActive", false)
    object ConditionAccepted : BooleanPreferences("instrumentAlarmConditionsAccepted", false)
}
