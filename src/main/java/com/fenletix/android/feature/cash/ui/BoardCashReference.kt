/*
 * Serializable route holding a board type and id as strings; toGroup turns them back into a typed
 * pair.
 */
package com.fenletix.android.feature.cash.ui

import com.fenletix.android.support.toUuidOrNull
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

@Serializable
data class BoardCashReference(val type: String?, val id: String?) {
	constructor(type: String, id: UUID) : this(type, id.toString())

	/**
	 * simpleName is null for anonymous classes, which is one reason both fields are nullable.
	 */
	constructor(type: KClass<*>, id: UUID?) : this(type.simpleName, id?.toString())

	/**
	 * Yields null when type is null or the id gives no UUID.
	 */
	fun toGroup(): Pair<String, UUID>? = type?.let { typeVal ->
		id?.toUuidOrNull()?.let { idVal ->
			typeVal to idVal
		}
	}
}
