/*
 * Receives heading values tagged with their north reference, their Reference and their DataSource.
 */
package com.fenletix.android.commons.api

interface HeadingListener {
	fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource)
}
