/*
 * Converts a log entry's narrative string to and from a NarrativeValue. The string holds the
 * narrative's text followed by bracketed parameters. The getter splits it, turns
 * `{{Type:uuid:value}}` parameters into class and UUID triples, turns compass parameters into
 * integers and keeps the rest as text, then fits the list to the narrative's parameter count. The
 * setter writes the same format back.
 */
package com.fenletix.logbook.feature.trips.support

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.enums.toNarrative
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

/**
 * Separator between the bracketed narrative parameters
 */
val PATTERN_NARRATIVE_PARAM_SEPARATOR = """],\[""".toRegex()
val LogEntry.narrativeEnum: Narrative? get() = narrative?.toNarrative()

/**
 * Maps a stored simple class name back to one of five realm types; any other name gives null.
 */
private fun toRealmClass(value: String): KClass<out RealmObject>? =
	when (value) {
		LogEntry::class.java.simpleName -> LogEntry::class
		PointOfInterest::class.java.simpleName -> PointOfInterest::class
		Person::class.java.simpleName -> Person::class
		Trip::class.java.simpleName -> Trip::class
		Yacht::class.java.simpleName -> Yacht::class
		else -> null
	}

/**
 * Gets and sets narrative as object. Parameters are stored as `[p1],[p2]`, references to realm objects
 * as `{{Type:uuid:value}}`.
 *
 * @see NarrativeValue
 */
var LogEntry.narrativeObject: NarrativeValue?
	get() {
		// A narrative that is not recognised yields no object.
		val narrativeEnum = this.narrativeEnum ?: return null
		val values = (this.narrative?.let {
			// Splits at the first bracket only, and the parts are used only when the head plus a
			// bracket names a narrative and the tail is more than a closing bracket.
			Regex("""\[""").split(it, 2)
				.takeIf { parts ->
					parts.size == 2 && (parts[0] + "[").toNarrative() != null && "]" != parts[1]
				}
		}
			?.let { parts ->
				parts[1].substring(0, parts[1].length - 1)
					.split(PATTERN_NARRATIVE_PARAM_SEPARATOR)
					.mapIndexed { index, param ->
						param.takeIf { it.startsWith("{{") && it.endsWith("}}") }
							?.let { it.substring(2, param.length - 2) }
							?.let {
								// A reference needs a type and a UUID; the limit of three keeps
								// any colons inside the optional value.
								Regex(":").split(it, 3).takeIf { it.size >= 2 }
							}
							?.takeIf { parts ->
								toRealmClass(parts[0])?.let { parts[1].toUuidOrNull() } != null
							}
							?.let {
								// Reached only when the type is known and the UUID parses.
								// Otherwise the parameter is tried as a compass value, where
								// non-numbers become 0, and failing that it is kept as text.
								Triple(
									toRealmClass(it[0]),
									it[1].toUuidOrNull(),
									it.getOrNull(2)
								)
							}
						?: narrativeEnum.parameters.getOrNull(index)
							?.hint
							?.takeIf { hint -> hint == Narrative.Param.HINT_COMPASS }
							?.let { Triple(null, null, param.toIntOrNull() ?: 0) }
						?: Triple(null, null, param)
					}
			} ?: emptyList())
			.let { valueParameters ->
				narrativeEnum.parameters.indices.map { index ->
					valueParameters.getOrNull(index) ?: Triple(null, null, null)
				}
			}
		// Missing parameters were padded with all-null triples and extra ones dropped, so the list
		// matches the narrative's parameter count.
		return NarrativeValue(narrativeEnum, values)
	}
	set(value) {
		// Null leaves the stored narrative untouched.
		if (value != null) {
			// A triple whose class differs from the parameter's klass is reduced to that klass
			// alone. For example, Trip, a UUID and X become `{{Trip:uuid:X}}`, while an empty
			// triple becomes an empty string.
			this.narrative = value.enum
				.parameters.asSequence()
				.mapIndexed { i, narrativeParameter -> narrativeParameter to value.parameters.getOrNull(i) }
				.map { (narrativeParameter, item) ->
					if (narrativeParameter.klass != item?.first) Triple(narrativeParameter.klass, null, null)
					else item
				}
				.map { listOfNotNull(it?.first?.java?.simpleName, it?.second, it?.third) }
				.map { it.size to it.joinToString(":") }
				.map { (count, text) ->
					when {
						// Two or more parts form a realm reference, which the getter recognises by
						// these braces.
						count >= 2 -> "{{$text}}"
						// A single part, such as a plain value or a class name alone, is written
						// without braces.
						count == 1 -> text
						else -> ""
					}
				}
				.joinToString("],[")
				.let { value.enum.toString() + "[$it]" }
		}
	}

/**
 * Repeats the narrative's icon nine times, or gives an empty array for a null narrative or the
 * none icon.
 */
fun Narrative?.markerIds() =
	(this?.iconId?.takeIf { it != R.drawable.ics_none }
		?.let {
			IntArray(9) { _ -> it }
		} ?: IntArray(0))
