/*
 * Writes a RealmValue that is already in Realm's transport form straight into the property named
 * by key. It does no conversion, cast or collection handling of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted transport value into the property.
 */
class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$121` constructor(

	private val obj: RealmObjectReference<*>,
	private val key: Long
) : (RealmValue) -> Unit {

	override fun invoke(realmValue: RealmValue) {
		// The Long key is wrapped in a PropertyKey on each call, so this instance holds no other
		// state.
		RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
	}
}
