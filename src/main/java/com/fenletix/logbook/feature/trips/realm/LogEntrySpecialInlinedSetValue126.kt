/*
 * Unwraps the Realm object held by a RealmAny and stores it in the property named by key. The
 * write goes through RealmObjectHelper.setObject with the caller's updatePolicy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.asRealmObject
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Stores the object wrapped in a RealmAny, importing it into the realm if it is unmanaged.
 */
class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$126` constructor(

	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

	override fun invoke(realmValue: RealmAny) {
		// asRealmObject yields the wrapped value as a BaseRealmObject. updatePolicy governs what
		// happens when an incoming object's primary key already exists in the realm.
		RealmObjectHelper.setObject(obj, PropertyKey(key), realmValue.asRealmObject<BaseRealmObject>(), updatePolicy, cache)
	}
}
