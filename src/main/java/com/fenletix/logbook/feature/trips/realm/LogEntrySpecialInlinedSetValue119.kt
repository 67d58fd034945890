/*
 * Points a RealmAny property of a managed object at a new native list, empties that list, then
 * fills it from index 0 with the elements of value. The file-level suppression lets it call
 * Realm's internal interop API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list held by a RealmAny property with the elements of [value].
 */
class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$119` constructor(

	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val value: Any,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {

	override fun invoke(realmValue: RealmAny): Any {
		val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
		// Clearing first leaves only value's elements after the insert. For example, old [a, b]
		// with value [x] ends as [x], not [x, a, b].
		RealmInterop.realm_list_clear(nativePointer)
		// The cast throws ClassCastException unless value is a RealmAny. The call returns whatever
		// insertAll returns and passes updatePolicy and cache through unchanged.
		return realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
	}
}
