/*
 * Gives get and set access to the nullable updatedAt timestamp of a PurchaseHistory through a
 * mutable property reference, so callers can use it by reference.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldUpdatedAt: MutablePropertyReference1Impl(PurchaseHistory::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).updatedAt
	}
	/**
	 * Null is stored as is and clears the timestamp; any value that is not a RealmInstant throws.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).updatedAt = value as io.realm.kotlin.types.RealmInstant?
	}
}
