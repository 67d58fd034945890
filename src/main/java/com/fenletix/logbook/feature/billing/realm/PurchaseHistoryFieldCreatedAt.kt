/*
 * Gives get and set access to the nullable createdAt timestamp of a PurchaseHistory through a
 * mutable property reference, so callers need not know the class.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldCreatedAt: MutablePropertyReference1Impl(PurchaseHistory::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).createdAt
	}
	/**
	 * A null value is accepted and clears the timestamp; any value that is not a RealmInstant
	 * throws.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).createdAt = value as io.realm.kotlin.types.RealmInstant?
	}
}
