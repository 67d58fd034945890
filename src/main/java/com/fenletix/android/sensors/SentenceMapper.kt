/*
 * Strips the receive times from timestamped sentences, returning a new map from the same keys to
 * the bare sentences.
 */
package com.fenletix.android.sensors

import io.reactivex.rxjava3.functions.Function

import net.sf.marineapi.nmea.sentence.Sentence

private object SentenceMapper : Function<Map<String, Pair<Sentence, Long>>, Map<String, Sentence>> {
	override fun apply(it: Map<String, Pair<Sentence, Long>>) =
			mutableMapOf<String, Sentence>().apply {
				it.entries.forEach { put(it.key, it.value.first) }
			}
}
