/*
 * Reads and writes the RealmUUID id of a PurchaseHistory, the same property PurchaseHistoryFieldId
 * targets, under a name marking it as the primary key accessor.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryPrimaryKeyId: MutablePropertyReference1Impl(PurchaseHistory::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).id
	}
	/**
	 * Null or a value that is not a RealmUUID throws, since the key is non-null.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).id = value as io.realm.kotlin.types.RealmUUID
	}
}
