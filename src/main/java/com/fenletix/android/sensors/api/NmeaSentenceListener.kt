/*
 * Receives batches of parsed NMEA sentences in a map keyed by string.
 */
package com.fenletix.android.sensors.api

import net.sf.marineapi.nmea.sentence.Sentence

interface NmeaSentenceListener {
	suspend fun onNmeaSentences(sentences: Map<String, Sentence>)
}
