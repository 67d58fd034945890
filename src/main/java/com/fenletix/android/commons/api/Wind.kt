/*
 * Tells true wind apart from apparent wind in wind readings.
 */
package com.fenletix.android.commons.api

enum class Wind {
	TRUE,
	APPARENT
}
