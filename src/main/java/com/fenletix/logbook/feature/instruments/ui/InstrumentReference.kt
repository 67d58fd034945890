/*
 * Serializable holder of an instrument's name; the secondary constructor fills it from
 * Instrument.name.
 */
package com.fenletix.logbook.feature.instruments.ui

import com.fenletix.android.feature.instruments.data.Instrument
import kotlinx.serialization.Serializable

@Serializable
data class InstrumentReference(
    val instrument: String,
) {
    constructor(instrument: Instrument) : this(instrument.name)
}
