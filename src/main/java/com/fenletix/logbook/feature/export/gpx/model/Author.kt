/*
 * GPX author record whose name, email and link may each be null.
 */
package com.fenletix.logbook.feature.export.gpx.model

data class Author(
	val name: String?,
	val email: Email?,
	val link: Link?
)
