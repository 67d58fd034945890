package com.fenletix.logbook.feature.trips.model

/**
 * Extra line of a type this version does not know; its fields are kept to be written back as they
 * were.
 */
data class LogEntryUnknownExtra(val data: List<String>) : LogEntryExtra
