/*
 * Callback for a new depth value together with the DataSource it came from.
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource

interface DepthListener {
	suspend fun onDepthChanged(depth: Double, dataSource: DataSource)
}
