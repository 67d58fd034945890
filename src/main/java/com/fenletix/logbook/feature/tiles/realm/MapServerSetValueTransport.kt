/*
 * Stores an already converted RealmValue into one property of a managed object, passing it by raw
 * property key straight to RealmObjectHelper.setValueTransportByKey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Unlike the RealmAny setter, this one performs no validity or ownership checks before writing.
 */
public class MapServerSetValueTransport(private val obj: RealmObjectReference<*>, private val key: Long) : (RealmValue) -> Unit {
	public override fun invoke(realmValue: RealmValue) {
		RealmObjectHelper.setValueTransportByKey(
		    obj,
		    PropertyKey(key),
		    realmValue
		)
	}
}
