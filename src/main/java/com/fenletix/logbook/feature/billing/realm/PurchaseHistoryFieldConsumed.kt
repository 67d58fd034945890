/*
 * Gives generic code read and write access to the Boolean consumed flag of a PurchaseHistory
 * through a Kotlin mutable property reference.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldConsumed: MutablePropertyReference1Impl(PurchaseHistory::class.java, "consumed", "getConsumed()Z", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).consumed
	}
	/**
	 * Because consumed is non-null, a null or non-Boolean value makes this cast throw.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).consumed = value as kotlin.Boolean
	}
}
