package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.visibilityEnum

/** Mutable reference to the visibility of the log entry. */
internal fun LogEntry.visibilityEnumProperty() = this::visibilityEnum
