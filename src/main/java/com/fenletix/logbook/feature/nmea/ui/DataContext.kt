package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

/**
 * Gives access to sensor values keyed by sensor and data source.
 */
interface DataContext {
    /**
     * Keys have the form "sensor/source", built from the two values' string forms.
     */
    val data: SnapshotStateMap<String, Double>

    /** Looks up a value in the given sources in order, or in all sources when none are given. */
    fun find(sensor: Sensor, vararg sources: DataSource): Double? {
        // With no sources given, the fallback order is DataSource's natural order, which is enum
        // declaration order.
        val priority = sources.takeIf { it.isNotEmpty() }?.toList() ?: DataSource.entries.sorted()
        // The first source holding a value wins; null only when no source has one.
        return priority.firstNotNullOfOrNull { data["$sensor/$it"] }
    }
}
