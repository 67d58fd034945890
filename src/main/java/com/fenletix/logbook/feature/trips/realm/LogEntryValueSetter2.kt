/*
 * Implements a callable that writes an already converted transport value into one property of a
 * Realm object, chosen by its column key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class LogEntryValueSetter2(
	private val obj: RealmObjectReference<*>,
	private val key: Long
): (RealmValue) -> Unit {
	override operator fun invoke(realmValue: RealmValue) {
		// The value is passed on unchanged, so any conversion is up to the caller.
		RealmObjectHelper.setValueTransportByKey(
			obj,
			PropertyKey(key),
			realmValue
		)
	}
}
