/*
 * Returns a new map holding only sentences received at most DATA_TTL before now, taking the Long
 * in each pair as receive time in milliseconds.
 */
package com.fenletix.android.sensors

import io.reactivex.rxjava3.functions.Function

import net.sf.marineapi.nmea.sentence.Sentence

// Keeps only sentences received within the last 20 seconds
private object RecentSentenceFilter : Function<Map<String, Pair<Sentence, Long>>, Map<String, Pair<Sentence, Long>>> {
	/**
	 * Now is read once, so every entry is judged against one cutoff; an entry exactly DATA_TTL old
	 * is kept.
	 */
	override fun apply(it: Map<String, Pair<Sentence, Long>>) =
		System.currentTimeMillis().let { now ->
			mutableMapOf<String, Pair<Sentence, Long>>().apply {
				it.entries
						.filter { now - it.value.second <= DATA_TTL }
						.forEach { put(it.key, it.value) }
			}
		}
}
