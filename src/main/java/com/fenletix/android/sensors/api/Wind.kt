/*
 * Marks a wind reading as true or apparent.
 */
package com.fenletix.android.sensors.api

enum class Wind {
	TRUE,
	APPARENT
}
