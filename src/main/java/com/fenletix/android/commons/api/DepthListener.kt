/*
 * Receives depth updates together with the DataSource that produced each value.
 */
package com.fenletix.android.commons.api

interface DepthListener {
	fun onDepthChanged(depth: Double, dataSource: DataSource)
}
