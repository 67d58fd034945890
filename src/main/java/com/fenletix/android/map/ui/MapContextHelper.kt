/*
 * Reads an entity id from map arguments. The first argument must equal the entity class's simple
 * name and the second must parse as a UUID; otherwise the result is null.
 */
package com.fenletix.android.map.ui

import com.fenletix.android.persistence.Entity
import com.fenletix.android.support.toUuidOrNull

import java.util.UUID

import kotlin.reflect.KClass

fun <E: Entity> MapContext.getEntityId(type: KClass<E>): UUID? =
		arguments.getOrNull(1)
				?.takeIf { arguments.getOrNull(0) == type.simpleName }
				?.toUuidOrNull()

fun <E: Entity> MapReference.getEntityId(type: KClass<E>): UUID? =
		arguments.getOrNull(1)
				?.takeIf { arguments.getOrNull(0) == type.simpleName }
				?.toUuidOrNull()
