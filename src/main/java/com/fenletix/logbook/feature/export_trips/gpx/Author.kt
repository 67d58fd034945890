/*
 * Holds a GPX author's name, email and link, each of which may be null.
 */
package com.fenletix.logbook.feature.export_trips.gpx

data class Author(
	val name: String?,
	val email: Email?,
	val link: Link?
)
