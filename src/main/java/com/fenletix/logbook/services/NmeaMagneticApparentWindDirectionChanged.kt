/*
 * Holds one wind direction and its source; applied to a WindListener it reports the value as
 * apparent wind referenced to a magnetic heading.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener

class NmeaMagneticApparentWindDirectionChanged(private val value: Double,
                                               private val source: DataSource): (WindListener) -> Unit {
    override fun invoke(it: WindListener) =
            it.onWindDirectionChanged(value, Heading.MAGNETIC, Wind.APPARENT, source)

}
