/*
 * Receives engine RPM readings as int-to-int pairs in a SparseIntArray, tagged with their data
 * source.
 */
package com.fenletix.android.sensors.api

import android.util.SparseIntArray

import com.fenletix.android.sensors.data.DataSource

interface RpmListener {

	suspend fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource)

}
