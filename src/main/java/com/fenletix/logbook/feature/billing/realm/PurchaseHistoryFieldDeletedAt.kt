/*
 * Gives get and set access to the nullable deletedAt timestamp of a PurchaseHistory through a
 * mutable property reference, for code working on properties generically.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldDeletedAt: MutablePropertyReference1Impl(PurchaseHistory::class.java, "deletedAt", "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).deletedAt
	}
	/**
	 * A null value is stored as is and clears the timestamp; a value of any other type throws.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).deletedAt = value as io.realm.kotlin.types.RealmInstant?
	}
}
