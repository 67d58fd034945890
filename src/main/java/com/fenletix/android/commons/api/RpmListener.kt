/*
 * Receives RPM values as a SparseIntArray mapping int keys to int readings, tagged by DataSource.
 */
package com.fenletix.android.commons.api

import android.util.SparseIntArray

interface RpmListener {
	fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource)
}
