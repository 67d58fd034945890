/*
 * Stores dashboard screens in shared preferences, each as a numbered run of parts saved as JSON
 * under keys built from screen and part index, alongside a screen count and a parallel list of
 * random ids. Reading walks part keys until the first gap, and writing overwrites parts and then
 * deletes higher leftover keys, so part keys stay contiguous. Inserting and removing screens shift
 * neighbours by rewriting them one by one, which also gives them fresh ids. Per-part compass flags
 * live in one delimited string.
 */
package com.fenletix.logbook.feature.instruments

import android.content.Context
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fenletix.android.feature.instruments.data.Cell
import com.fenletix.android.feature.instruments.data.CellDeserializer
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.jackson.AndroidObjectMapper
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.jackson.toJson
import com.fenletix.android.preferences.CollectionPreferences
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.instruments.data.GridPart
import com.fenletix.logbook.feature.instruments.data.Part
import com.fenletix.logbook.feature.instruments.data.PartDeserializer
import java.util.UUID

object ScreenPreferences {
	private fun getScreenPreference(index: Pair<Int, Int>) = Preferences("screenSettings-${index.first}-${index.second}", "")

	/** @return list of indices */
	fun getIndices(context: Context): List<Long> = Ids.getAll(context)

	fun getScreenParts(context: Context, index: Int): List<Part> {
		val result = mutableListOf<Part>()
		var i = 0
		// Stops at the first missing key, so a gap hides every later part of that screen.
		while (context.sharedPreferences().contains("screenSettings-$index-$i")) {
			result.add(getScreen(context, index to i))
			i++
		}
		return result
	}

	private fun getScreen(context: Context, index: Pair<Int, Int>): Part {
		// A null parse result falls back to the default grid below.
		val json = getScreenPreference(index).get(context).fromJsonOrNull<Part>()
		// Default layout when nothing is stored for this part
		return json ?: GridPart(
			rows = listOf(1, 2, 2, 2),
			row1Cols = listOf(1),
			row2Cols = listOf(1, 1),
			row3Cols = listOf(1, 1),
			row4Cols = listOf(1, 1),
			row1Col1 = Instrument.LOC,
			row2Col1 = Instrument.HDG,
			row2Col2 = Instrument.COG,
			row3Col1 = Instrument.STW,
			row3Col2 = Instrument.SOG,
			row4Col1 = Instrument.ACC,
			row4Col2 = Instrument.VAR,
		)
	}

	fun setScreen(context: Context, index: Pair<Int, Int>, part: Part?) {
		// A null part is saved as an empty string, so its key still exists and still counts as a
		// part.
		getScreenPreference(index).set(context, part?.toJson() ?: "")
	}

	fun setScreenParts(context: Context, index: Int, screen: List<Part>) {
		screen.forEachIndexed { i, part ->
			setScreen(context, index to i, part)
		}
		// Deletes keys past the new size; shrinking from four parts to two removes parts 2 and 3
		// and stops at the absent part 4.
		var extra = screen.size
		while (context.sharedPreferences().contains("screenSettings-$index-$extra")) {
			context.sharedPreferences().edit().remove("screenSettings-$index-$extra").apply()
			extra++
		}
		// Pads with zero ids up to the index: two ids and index 3 adds two zeros, then slot 3 gets
		// a random id.
		val ids = Ids.getAll(context).toMutableList()
		while (index >= ids.size) ids.add(0L)
		ids[index] = UUID.randomUUID().mostSignificantBits
		// The count follows the id list, so writing past the end raises it.
		Count.set(context, ids.size)
		Ids.set(context, ids)
	}

	fun addScreenAt(context: Context, position: Int, screen: List<Part>) {
		// Moving from the last screen down to the position copies each screen before its source is
		// overwritten; with count 3 and position 1, screen 2 goes to 3, then 1 to 2.
		val count = Count.get(context)
		// Make free space by moving all screens from the end before the given position one position forward
		(count - 1).downTo(position).forEach { index ->
			setScreenParts(context, index + 1, getScreenParts(context, index))
		}

		// Set given group at the now free position
		setScreenParts(context, position, screen)
		Count.set(context, count + 1)
	}

	fun removeScreenAt(context: Context, position: Int) {
		val count = Count.get(context)
		(position + 1).until(count).forEach {
			setScreenParts(context, it - 1, getScreenParts(context, it))
		}
		// Trims the id list to the reduced count.
		if (count > 0) Ids.set(context, Ids.getAll(context).take(count - 1).toMutableList())
		Count.set(context, count - 1)
	}

	fun size(context: Context): Int = Count.get(context)

	private object Count : Preferences<Int>(key = "screenSettings", defaultValue = -1)

	private object Ids : CollectionPreferences<Long>(Long::class, key = "screenIds")

	object CompassInstruments : Preferences<String>(key = "compassInstruments", defaultValue = "") {
		// A part with no stored flag counts as true.
		fun get(context: Context, partIndex: Pair<Int, Int>) = getAll(context)[partIndex] ?: true

		fun set(context: Context, partIndex: Pair<Int, Int>, value: Boolean) =
			getAll(context)
				.toMutableMap()
				.also { it[partIndex] = value }
				.map { "${it.key.first},${it.key.second}=${it.value}" }
				.joinToString(";")
				.also { set(context, it) }

		fun toggle(context: Context, partIndex: Pair<Int, Int>) = set(context, partIndex, !get(context, partIndex))

		// Entries without exactly one equals sign are dropped, and keys that aren't two integers
		// become (-1,-1).
		fun getAll(context: Context) = get(context)
			.split(";")
			.map { it.split("=") }
			.filter { it.size == 2 }
			.associate { it[0] to it[1] }
			.mapKeys { it.key.split(",").mapNotNull { i -> i.toIntOrNull() }.takeIf { i -> i.size == 2 }?.let { it[0] to it[1] } ?: (-1 to -1) }
			.mapValues { it.value.toBoolean() }
	}

	/**
	 * Runs once on first use of the object, before any part JSON is read or written through the
	 * shared mapper.
	 */
	init {
		val cellDeserializers = SimpleModule()
		cellDeserializers.addDeserializer(Cell::class.java, CellDeserializer())
		AndroidObjectMapper.registerModule(cellDeserializers)

		val partDeserializers = SimpleModule()
		partDeserializers.addDeserializer(Part::class.java, PartDeserializer())
		AndroidObjectMapper.registerModule(partDeserializers)
	}
}
