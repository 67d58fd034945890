/*
 * Gives get and set access to the nullable synchronizedAt timestamp of a PurchaseHistory through a
 * mutable property reference, for code handling properties generically.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldSynchronizedAt: MutablePropertyReference1Impl(PurchaseHistory::class.java, "synchronizedAt", "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).synchronizedAt
	}
	/**
	 * Null is accepted and clears the timestamp; a value that is not a RealmInstant throws at the
	 * cast.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).synchronizedAt = value as io.realm.kotlin.types.RealmInstant?
	}
}
