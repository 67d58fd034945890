/*
 * Backs DataContext with a caller-supplied map, so the inherited find reads that SnapshotStateMap
 * directly.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

class DataContextImpl(
    override val data: SnapshotStateMap<String, Double>
) : DataContext
