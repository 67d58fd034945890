/*
 * Classifies a timestamp as day or night by comparing its local minute of the day with the start
 * and end stored in the day preferences.
 */
package com.fenletix.logbook.feature.trips.support

import android.content.Context
import com.fenletix.logbook.feature.trips.DayPreferences
import com.fenletix.logbook.feature.trips.enums.DayNight
import java.util.Calendar
import java.util.Date

fun Context.dayNight(date: Date? = Date()): DayNight? = date?.time?.let { dayNight(it) }

fun Context.dayNight(time: Long): DayNight {
	val calendar = Calendar.getInstance()
	calendar.timeInMillis = time
	// Minutes since local midnight, e.g. 14:30 gives 14*60+30 = 870.
	val value = calendar.run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }
	// Start is inclusive and end exclusive, so if start is not below end, every time counts as
	// night.
	return if (value >= DayPreferences.Start.get(this) && value < DayPreferences.End.get(this)) DayNight.DAY else DayNight.NIGHT
}
