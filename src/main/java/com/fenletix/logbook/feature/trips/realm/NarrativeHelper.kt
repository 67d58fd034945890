/*
 * Turns a log entry's stored narrative string into a localized message. narrativeParametersParser
 * separates the parameter list from the narrative key and passes each raw parameter to a mapper.
 * One mapper resolves "{{Type:uuid:display}}" references to Realm objects, one takes the embedded
 * display name, and one returns the parsed type and UUID. The two narrativeMessage functions run
 * the same formatting pipeline on top of these.
 */
package com.fenletix.logbook.feature.trips.realm

import android.content.Context
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.DisplayableEntity
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.enums.toNarrative
import com.fenletix.logbook.feature.trips.support.PATTERN_NARRATIVE_PARAM_SEPARATOR
import com.fenletix.logbook.feature.trips.support.narrativeEnum
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.types.RealmObject
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Each reference is looked up by originId in the table of its type. A parameter that is not a
 * valid reference, or whose object is not found, is kept as its raw string.
 */
fun TypedRealm.narrativeParameters(narrativeString: String?): List<Any> =
	narrativeParametersParser(narrativeString) {
		parseNarrativeParameter(it)
			?.let { (type, uuid) ->
				query(type, "originId == $0", uuid.toRealmUUID())
					.first()
					.find()
			}
			?: it
	}

/**
 * A reference without a display part, such as "{{Trip:uuid}}", stays raw, and narrativeMessage
 * later shows it as "?".
 */
fun narrativeParameters(narrativeString: String?): List<Any> =
	narrativeParametersParser(narrativeString) {
		parseNarrativeParameterDisplayName(it) ?: it
	}

/**
 * Yields null for each parameter that is not a valid reference, so indices still match parameter
 * positions.
 */
fun narrativeObjectReferences(narrativeString: String?): List<Pair<KClass<out RealmObject>, UUID>?> =
	narrativeParametersParser(narrativeString) {
		parseNarrativeParameter(it)
	}

fun <R : Any?> narrativeParametersParser(
	narrativeString: String?,
	mapper: (String) -> R
): List<R> {
	// The part before the first "[" (with the "[") names the narrative, the rest without its last character
	// holds the separated parameters.
	val result = narrativeString
		?.let {
			val narrativePair = narrativeString.split(Regex("\\["), 2)
			// A null input, a string without "[", an unknown key, or an empty list "Key[]" all
			// give an empty list.
			if (narrativePair.size == 2 && (narrativePair.first() + "[").toNarrative() != null
				&& "]" != narrativePair.last()
			) {
				// The last character is dropped without checking that it is "]".
				narrativePair.last()
					.substring(0, narrativePair.last().length - 1)
					.split(PATTERN_NARRATIVE_PARAM_SEPARATOR)
					.map(mapper)
			} else null
		}
		?: emptyList()
	return result
}

private fun parseNarrativeParameter(parameter: String): Pair<KClass<out RealmObject>, UUID>? =
	if (!parameter.startsWith("{{") || !parameter.endsWith("}}")) null else {
		// The limit of 3 keeps colons inside the display name, so "Trip:id:A:B" gives the display
		// name "A:B".
		val typeIdDisplayList = parameter.substring(2, parameter.length - 2)
			.split(Regex(":"), 3)
		if (typeIdDisplayList.size < 2) null
		else {
			// An unknown type name or a malformed UUID makes the parameter unresolvable instead of
			// throwing.
			val type = typeIdDisplayList[0].toNarrativeParameterType() ?: return null
			val uuid = typeIdDisplayList[1].toUuidOrNull() ?: return null
			Pair(type, uuid)
		}
	}

private fun parseNarrativeParameterDisplayName(parameter: String): String? =
	if (!parameter.startsWith("{{") || !parameter.endsWith("}}")) null else {
		val typeIdDisplayList = parameter.substring(2, parameter.length - 2)
			.split(Regex(":"), 3)
		// A reference without a display part yields null here.
		if (typeIdDisplayList.size != 3) null
		else {
			val displayName = typeIdDisplayList[2]
			displayName
		}
	}

private fun String.toNarrativeParameterType(): KClass<out RealmObject>? = when (this) {
	"LogEntry" -> LogEntry::class
	PointOfInterest::class.java.simpleName -> PointOfInterest::class
	Person::class.java.simpleName -> Person::class
	"Trip" -> Trip::class
	"Yacht" -> Yacht::class
	else -> null
}

fun Realm.narrativeMessage(context: Context, entry: LogEntry?): String {
	var message = ""
	if (entry != null) {
		val narrativeDefinition = entry.narrativeEnum
		if (narrativeDefinition != null) {
			val parameters = this.narrativeParameters(entry.narrative)
				.map {
					// The literal "null" marks a missing value.
					if (it == "null") null else it
				}
				.toMutableList()
				.map { displayEntity ->
					when (displayEntity) {
						is String -> {
							// A string still in reference form could not be resolved and is shown
							// as "?".
							if (displayEntity.startsWith("{{") && displayEntity.endsWith("}}")) "?" else displayEntity
						}
					
						is DisplayableEntity -> displayEntity.displayName ?: displayEntity.toString()
						null -> null
						else -> displayEntity.toString()
					}
				}
				.toMutableList()
				.apply { repeat(narrativeDefinition.parameters.size - size) { add("") } }
			// The padding above guarantees parameters[i] exists for every defined parameter.
			// Compass values become three-digit degrees, so "45" becomes "045°", and non-numeric
			// or null values become "". mapIndexed is used only for these in-place assignments.
			narrativeDefinition.parameters
				.mapIndexed { i, p ->
					if (p.hint == Narrative.Param.HINT_COMPASS) parameters[i] = parameters[i]
						?.toIntOrNull()
						?.let { "%03d°".format(it) } ?: ""
				}
			val messageStringParameters = parameters.toTypedArray()
			message = context.getString(narrativeDefinition.messageId, *messageStringParameters)
		}
	}
	return message
}

/**
 * Same steps as the Realm variant, but names come only from each reference's embedded display
 * part.
 */
fun narrativeMessage(context: Context, entry: LogEntry?): String {
	var message = ""
	if (entry != null) {
		val narrativeDefinition = entry.narrativeEnum
		if (narrativeDefinition != null) {
			val parameters = narrativeParameters(entry.narrative)
				.map {
					if (it == "null") null else it
				}
				.toMutableList()
				.map { displayEntity ->
					when (displayEntity) {
						is String -> {
							if (displayEntity.startsWith("{{") && displayEntity.endsWith("}}")) "?" else displayEntity
						}
					
						is DisplayableEntity -> displayEntity.displayName ?: displayEntity.toString()
						null -> null
						else -> displayEntity.toString()
					}
				}
				.toMutableList()
				.apply { repeat(narrativeDefinition.parameters.size - size) { add("") } }
			narrativeDefinition.parameters
				.mapIndexed { i, p ->
					if (p.hint == Narrative.Param.HINT_COMPASS) parameters[i] = parameters[i]
						?.toIntOrNull()
						?.let { "%03d°".format(it) } ?: ""
				}
			val messageStringParameters = parameters.toTypedArray()
			message = context.getString(narrativeDefinition.messageId, *messageStringParameters)
		}
	}
	return message
}
