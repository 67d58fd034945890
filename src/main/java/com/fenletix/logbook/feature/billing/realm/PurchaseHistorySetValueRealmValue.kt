/*
 * Turns a managed object reference and a column key into a callback that writes a RealmValue
 * straight into that property, without the collection handling used by the other setters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

class PurchaseHistorySetValueRealmValue(
	private val obj: RealmObjectReference<*>,
	private val key: Long
): (RealmValue) -> Unit {
	/**
	 * Forwards the value unchanged to invoke_28b4FhY, which does the actual write.
	 */
	override fun invoke(value: RealmValue) {
		invoke_28b4FhY(value)
	}
	fun invoke_28b4FhY(realmValue: RealmValue) {
		// Every call writes to the same property, because the object and key are fixed at
		// construction.
		RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
	}
}
