/*
 * Holds an email address split into user and domain parts, both required.
 */
package com.fenletix.logbook.feature.export_trips.gpx

data class Email(
	val user: String,
	val domain: String
)
