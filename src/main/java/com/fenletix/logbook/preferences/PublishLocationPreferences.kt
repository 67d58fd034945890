/*
 * Controls location publishing through an on/off flag and an interval, both with resource-backed
 * defaults, plus a Long for the last publish timestamp that starts at 0L.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R

object PublishLocationPreferences {

	object Enabled : Preferences<Boolean>(Boolean::class, R.string.preferences_publish_location_key,
			R.bool.preferences_publish_location_default)

	object Interval : Preferences<Int>(Int::class, R.string.preferences_publish_location_interval_key,
			defaultId = R.integer.preferences_publish_location_interval_default)

	object LastTimestamp : Preferences<Long>(Long::class,
			R.string.preferences_publish_location_last_timestamp_key, 0L)
}
