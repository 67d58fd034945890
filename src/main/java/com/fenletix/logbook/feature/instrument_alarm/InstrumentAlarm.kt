/*
 * Holds one alarm condition: an instrument, a comparison sign, a threshold value and an enabled
 * flag, keyed by a random UUID that serves as its IdEntity id.
 */
package com.fenletix.logbook.feature.instrument_alarm

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.persistence.IdEntity
import java.util.UUID

data class InstrumentAlarm(
    override val id: UUID = UUID.randomUUID(),
    var instrument: Instrument,
    var sign: Sign,
    var value: Double,
    var isEnabled: Boolean) : IdEntity<UUID> {
    override fun toString(): String = "$id ${instrument.name} ${sign.symbol} $value $isEnabled"
}
