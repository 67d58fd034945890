/*
 * Adapts a RealmValue callback so the value is written into one property of a managed Yacht,
 * chosen by its property key, with no conversion or checks done here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

private class YachtSetValueAction1(
	private val obj: RealmObjectReference<Yacht>,
	private val key: PropertyKey,
) : (RealmValue) -> Unit {
	override fun invoke(realmValue: RealmValue): Unit = RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
}
