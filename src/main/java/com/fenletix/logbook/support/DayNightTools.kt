/*
 * Classifies a timestamp as day or night by comparing its local minutes since midnight with the
 * day start and end preferences.
 */
package com.fenletix.logbook.support

import android.content.Context
import com.fenletix.logbook.model.enums.DayNight
import com.fenletix.logbook.preferences.DayPreferences
import java.util.Calendar
import java.util.Date

/**
 * A null date yields null; when no date is given, the current time is used.
 */
fun Context.dayNight(date: Date? = Date()): DayNight? = date?.let { dayNight(it.time) }

fun Context.dayNight(time: Long): DayNight {
	val calendar = Calendar.getInstance()
	calendar.timeInMillis = time
	// Minutes since midnight
	val minutes = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
	val dayStart = DayPreferences.Start[this]
	val dayEnd = DayPreferences.End[this]
	// Start is inclusive and end exclusive: with 360 and 1200, 06:00 is DAY and 20:00 is NIGHT. If
	// start is not below end, every time is NIGHT.
	return if ((minutes >= dayStart) && (minutes < dayEnd)) DayNight.DAY else DayNight.NIGHT
}
