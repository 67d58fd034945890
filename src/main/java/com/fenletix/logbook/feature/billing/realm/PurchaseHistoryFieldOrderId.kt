/*
 * Gives get and set access to the String orderId of a PurchaseHistory through a mutable property
 * reference.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldOrderId: MutablePropertyReference1Impl(PurchaseHistory::class.java, "orderId", "getOrderId()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).orderId
	}
	/**
	 * Because orderId is non-null, a null or non-String value makes this cast throw.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).orderId = value as kotlin.String;
	}
}
