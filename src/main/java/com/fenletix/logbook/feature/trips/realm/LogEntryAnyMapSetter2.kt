/*
 * Implements a callable that overwrites one dictionary property of a Realm object, chosen by its
 * column key, with the entries of the value given at construction. The suppression opens internal
 * Realm Kotlin SDK members to this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

internal class LogEntryAnyMapSetter2(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val value: Any?,
	private val updatePolicy: UpdatePolicy,
	private val cache: UnmanagedToManagedObjectCache
): (RealmAny) -> Unit {
	override operator fun invoke(realmValue: RealmAny) {
		// Replaces the stored dictionary with the entries of the new value
		val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
		// Clearing before putAll means keys missing from the new dictionary do not survive; value
		// must be a non-null RealmAny holding a dictionary, or the cast fails.
		RealmInterop.realm_dictionary_clear(pointer)
		realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
			.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
	}
}
