/*
 * Pairs a narrative with one triple per parameter: an optional realm class, an optional UUID and a
 * value.
 */
package com.fenletix.logbook.feature.trips.support

import com.fenletix.logbook.feature.trips.enums.Narrative
import io.realm.kotlin.types.RealmObject
import java.util.UUID
import kotlin.reflect.KClass

data class NarrativeValue(
	val enum: Narrative,
	val parameters: List<Triple<KClass<out RealmObject>?, UUID?, Any?>>
)
