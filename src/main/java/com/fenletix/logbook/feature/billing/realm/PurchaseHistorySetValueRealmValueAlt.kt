/*
 * Binds a managed object reference and a column key into a callback that stores each RealmValue it
 * receives directly in that property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

class PurchaseHistorySetValueRealmValueAlt(
	private val obj: RealmObjectReference<*>,
	private val key: Long
): (RealmValue) -> Unit {
	/**
	 * Passes the value on unchanged to invoke_28b4FhY, where the write happens.
	 */
	override fun invoke(value: RealmValue) {
		invoke_28b4FhY(value)
	}
	fun invoke_28b4FhY(realmValue: RealmValue) {
		// RealmObjectHelper writes by the stored key, so every call targets the same property of
		// the same object.
		RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
	}
}
