/*
 * One Double reading for an Instrument, with an optional units string that defaults to null.
 */
package com.fenletix.android.feature.instruments.data

data class InstrumentValue(val instrument: Instrument,
                           val value: Double,
                           val units: String? = null)
