/*
 * Holds one wind angle and its source; applied to a WindListener it reports the value as true
 * wind, with no heading argument.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener

class NmeaWindAngleChanged(private val value: Double,
                           private val source: DataSource): (WindListener) -> Unit {
    override fun invoke(it: WindListener) =
            it.onWindAngleChanged(value, Wind.TRUE, source)

}
