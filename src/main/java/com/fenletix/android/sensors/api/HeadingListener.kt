/*
 * Callback for a new heading value, tagged with its Heading kind, a Reference and its DataSource.
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource

interface HeadingListener {
	suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource)
}
