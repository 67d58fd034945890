/*
 * Implements a callable that overwrites one list property of a Realm object, chosen by its column
 * key, with the elements of the value given at construction. The suppression opens internal Realm
 * Kotlin SDK members to this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

internal class LogEntryAnyListSetter3(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val value: Any?,
	private val updatePolicy: UpdatePolicy,
	private val cache: UnmanagedToManagedObjectCache
): (RealmAny) -> Any {
	override operator fun invoke(realmValue: RealmAny): Any {
		// Replaces the stored list with the elements of the new value
		val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
		// Clearing first and then inserting at index zero leaves only the new elements; value must
		// be a non-null RealmAny holding a list, or the cast fails.
		RealmInterop.realm_list_clear(pointer)
		return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
			.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
	}
}
