/*
 * Wraps a Date or millisecond timestamp whose toString gives an ISO offset date-time string.
 */
package com.fenletix.android.commons.net

import com.fenletix.android.commons.support.toIsoOffsetDateTimeString
import java.util.Date

class PathDate(val date: Date) {
    constructor(timestamp: Long) : this(Date(timestamp))

    override fun toString(): String = date.toIsoOffsetDateTimeString()
}
