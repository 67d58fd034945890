/*
 * Gives get and set access to the String purchaseToken of a PurchaseHistory through a mutable
 * property reference, so callers can handle it by reference.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldPurchaseToken: MutablePropertyReference1Impl(PurchaseHistory::class.java, "purchaseToken", "getPurchaseToken()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).purchaseToken
	}
	/**
	 * The token is non-null, so a null or non-String value throws at this cast.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).purchaseToken = value as kotlin.String
	}
}
