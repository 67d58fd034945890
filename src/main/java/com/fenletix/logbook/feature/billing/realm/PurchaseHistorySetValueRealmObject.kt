@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Stores the object held by the given value under the key, copying it into the realm when unmanaged
class PurchaseHistorySetValueRealmObject(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val updatePolicy: UpdatePolicy,
	private val cache: Map<*, *>
) : (RealmAny) -> Unit {
	/**
	 * The cache lets objects already copied into the realm in this operation be reused instead of
	 * copied twice.
	 */
	override fun invoke(realmValue: RealmAny) {
		// asRealmObject throws if the value does not hold an object.
		RealmObjectHelper.setObject<BaseRealmObject>(obj,
			key,
			realmValue.asRealmObject<BaseRealmObject>(BaseRealmObject::class),
			updatePolicy,
			cache)
	}
}
