/*
 * Gives get and set access to the String sku of a PurchaseHistory through a mutable property
 * reference.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldSku: MutablePropertyReference1Impl(PurchaseHistory::class.java, "sku", "getSku()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).sku
	}
	/**
	 * Because sku is non-null, a null or non-String value throws here.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).sku = value as kotlin.String
	}
}
