/*
 * Lists the instruments that can carry alarms and rebuilds an InstrumentAlarm from its one-line
 * text form. Fields are checked left to right, and the first invalid one makes the result null
 * instead of an exception.
 */
package com.fenletix.logbook.feature.instrument_alarm

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.support.toUuidOrNull

val ALARM_CAPABLE_INSTRUMENTS = listOf(
	Instrument.AH,
	Instrument.AIR,
	Instrument.AWA,
	Instrument.AWD,
	Instrument.AWS,
	Instrument.BAR,
	Instrument.COG,
	Instrument.DPT,
	Instrument.DP,
	Instrument.DST,
	Instrument.ETA,
	Instrument.HDG,
	Instrument.LOG,
	Instrument.RH,
	Instrument.RPM,
	Instrument.SOG,
	Instrument.STW,
	Instrument.TWA,
	Instrument.TWD,
	Instrument.TWS,
	Instrument.SST)

/** Parses "<uuid> <instrument> <sign> <value> <enabled>"; returns null if any part is invalid. */
fun String.parseInstrumentAlarm(): InstrumentAlarm? {
	val parts = this.split(" ", limit = 5)
	// With limit 5, any extra spaces stay inside the last part, so only input with fewer than five
	// parts fails here.
	if (parts.size != 5) return null
	val id = parts[0].toUuidOrNull() ?: return null
	// Matching is by exact, case-sensitive enum name, for example "HDG".
	val instrument = Instrument.entries.firstOrNull { it.name == parts.getOrNull(1) } ?: return null
	val sign = Sign.entries.firstOrNull { it.symbol == parts.getOrNull(2) } ?: return null
	val value = parts.getOrNull(3)?.toDoubleOrNull() ?: return null
	// toBoolean yields true only for "true" in any letter case and false for anything else, so
	// this field never rejects input.
	val enabled = parts.getOrNull(4)?.toBoolean() ?: return null
	return InstrumentAlarm(id = id, instrument = instrument, sign = sign, value = value, isEnabled = enabled)
}
