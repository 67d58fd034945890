/*
 * Common type for every extra stored in a log entry.
 */
package com.fenletix.logbook.feature.trips.model

interface LogEntryExtra
