/*
 * Marker extra written as a bare AUTOLOG line, with no fields.
 */
package com.fenletix.logbook.feature.trips.model

class LogEntryAutoData : LogEntryExtra
