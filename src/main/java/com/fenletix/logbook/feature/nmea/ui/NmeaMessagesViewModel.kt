/*
 * Turns each batch of NMEA sentences from the NmeaService into a list of flat Data rows for
 * display, and tracks the connection flag next to it. Both service listeners are registered in
 * init and unregistered in onCleared. Each incoming batch replaces the whole list, so the state
 * only ever holds the sentences from the latest map.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.lifecycle.ViewModel
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.NmeaConnectionListener
import com.fenletix.android.sensors.api.NmeaSentenceListener
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.sf.marineapi.nmea.sentence.Sentence

@Suppress("unused")
class NmeaMessagesViewModel @Inject constructor(
        private val nmeaService: NmeaService
) : ViewModel() {
    /**
     * chars holds flag letters, values holds the sentence fields joined with ", ", and checksum
     * holds the text after '*'.
     */
    data class Data(
            val chars: String,
            val talkerName: String,
            val sentenceId: String,
            val fieldCount: Int,
            val checksum: String,
            val values: String
    ) {
        /** Takes the values and the checksum as a pair (values to checksum). */
        private constructor(
                chars: String,
                talkerName: String,
                sentenceId: String,
                fieldCount: Int,
                values: Pair<String, String>
        ) : this(chars, talkerName, sentenceId, fieldCount, values.second, values.first)

        companion object {
            // chars is the begin character, plus "P" if the sentence is proprietary and "I" if it
            // is invalid. For example, a valid non-proprietary sentence starting with '$' gives
            // "$". For values, the sentence text is split at its first comma, and the rest is
            // split at its first '*'. So "$GPXYZ,1,2*4A" gives values "1, 2" and checksum "4A".
            // Without a comma both parts are empty, and without a '*' the checksum is empty.
            fun fromSentence(sentence: Sentence): Data {
                val chars = listOfNotNull(
                        sentence.beginChar.toString(),
                        "P".takeIf { sentence.isProprietary },
                        "I".takeIf { !sentence.isValid }
                ).joinToString("")
                val talkerName = sentence.talkerId.name
                val sentenceId = sentence.sentenceId
                val fieldCount = sentence.fieldCount

                val rawValues = (sentence.toSentence()
                        .split(Regex(","), limit = 2)
                        .getOrNull(1)
                        ?.let { Regex("\\*").split(it, limit = 2) }
                        ?.let { it.getOrNull(0)?.replace(",", ", ").orEmpty() to it.getOrNull(1).orEmpty() }
                        ?: "" to "")

                // Passing the Pair selects the private constructor, which stores first as values
                // and second as checksum.
                return Data(chars, talkerName, sentenceId, fieldCount, rawValues)
            }
        }
    }

    private val _isConnected = MutableStateFlow(false)
    private val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()

    private val _data = MutableStateFlow<List<Data>>(emptyList())
    private val data: StateFlow<List<Data>> = _data.asStateFlow()

    private val nmeaConnectionListener = object : NmeaConnectionListener {
        override suspend fun onNmeaConnectionStateChanged(connected: Boolean) {
            _isConnected.value = connected
        }
    }

    private val nmeaSentenceListener = object : NmeaSentenceListener {
        override suspend fun onNmeaSentences(map: Map<String, Sentence>) {
            // The rows are sorted by map key, which gives a stable order whatever order the map
            // iterates in.
            _data.value = map.entries
                    .sortedBy { it.key }
                    .map { (_, sentence) -> Data.fromSentence(sentence) }
        }
    }

    init {
        nmeaService.registerListener(nmeaConnectionListener)
        nmeaService.registerListener(nmeaSentenceListener)
    }

    override fun onCleared() {
        nmeaService.unregisterListener(nmeaConnectionListener)
        nmeaService.unregisterListener(nmeaSentenceListener)
        super.onCleared()
    }

    fun isConnected(): StateFlow<Boolean> = isConnected
    fun getData(): StateFlow<List<Data>> = data
}
