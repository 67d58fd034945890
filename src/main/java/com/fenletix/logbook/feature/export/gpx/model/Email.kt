/*
 * Email address split into user and domain, both required non-null strings.
 */
package com.fenletix.logbook.feature.export.gpx.model

data class Email(
	val user: String,
	val domain: String
)
