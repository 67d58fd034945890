/*
 * Points a RealmAny property at a fresh native dictionary, clears it, then puts in value's
 * entries. The suppression annotation lets it call Realm's internal interop functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary held by a RealmAny property with the entries of [value].
 */
class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$128` constructor(

	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val value: Any,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

	override fun invoke(realmValue: RealmAny) {
		val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
		// Without clearing, stale keys would survive putAll. For example, old {a:1, b:2} with
		// value {a:3} would become {a:3, b:2} instead of {a:3}.
		RealmInterop.realm_dictionary_clear(nativePointer)
		// The cast throws ClassCastException when value is not a RealmAny. updatePolicy and cache
		// reach putAll as the caller gave them.
		realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
	}
}
