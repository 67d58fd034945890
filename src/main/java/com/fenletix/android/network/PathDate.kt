/*
 * Wraps a Date, also buildable from epoch milliseconds, that prints as an ISO offset date-time.
 */
package com.fenletix.android.network

import com.fenletix.android.support.toIsoOffsetDateTimeString
import java.util.Date

data class PathDate(val date: Date) {

	constructor(timestamp: Long) : this(Date(timestamp))

	override fun toString(): String = date.toIsoOffsetDateTimeString()
}
