/*
 * Passes a stored map of NMEA sentences to a sentence listener.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.NmeaSentenceListener

import net.sf.marineapi.nmea.sentence.Sentence

internal class NmeaObservableRegister7_1(
        private val data: Map<String, Sentence>?
) {
    suspend operator fun invoke(listener: NmeaSentenceListener) {
        // The map must be non-null here, or this throws.
        listener.onNmeaSentences(data!!)
    }
}
