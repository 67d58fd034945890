/*
 * Gives each Instrument a fixed one-byte code and turns a byte back into its Instrument. The
 * decoder searches the encoder's table, so the when expression is the only place codes are
 * defined. Codes do not follow the enum's declaration order, so ordinal cannot be used in their
 * place.
 */
package com.fenletix.android.feature.instruments.data

/**
 * Scans every entry in turn; a byte that no entry maps to, such as 16 or 42, gives null.
 */
fun Byte.toInstrument(): Instrument? = Instrument.values().firstOrNull { it.toByte() == this }
fun Instrument.toByte(): Byte = when (this) {
    Instrument.NONE -> 0
    Instrument.ACC -> 1
    Instrument.AH -> 2
    Instrument.AIR -> 3
    Instrument.AVG -> 4
    Instrument.AWA -> 5
    Instrument.AWD -> 6
    Instrument.AWS -> 7
    Instrument.BAR -> 8
    Instrument.COG -> 9
    Instrument.CND -> 10
    Instrument.DPT -> 11
    Instrument.DP -> 12
    Instrument.DST -> 13
    Instrument.ETA -> 14
    Instrument.HDG -> 15
    // No entry uses 16, so the codes jump from HDG at 15 to LAT at 17.
    Instrument.LAT -> 17
    Instrument.LNG -> 18
    Instrument.LOC -> 19
    Instrument.LOG -> 20
    Instrument.MAX -> 21
    Instrument.RH -> 22
    Instrument.RPM -> 23
    Instrument.SOG -> 24
    Instrument.STW -> 25
    Instrument.TTB -> 26
    Instrument.TWA -> 27
    Instrument.TWD -> 28
    Instrument.TWS -> 29
    Instrument.VAR -> 30
    Instrument.VMG -> 31
    Instrument.SST -> 32
    Instrument.BRG -> 33
    Instrument.ETE -> 34
    Instrument.RNG -> 35
    Instrument.TKE -> 36
    Instrument.TRG -> 37
    Instrument.TRK -> 38
    Instrument.TTG -> 39
    Instrument.WPT -> 40
    Instrument.XTE -> 41
}
