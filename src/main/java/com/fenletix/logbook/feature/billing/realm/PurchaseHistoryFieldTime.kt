/*
 * Gives get and set access to the Long time of a PurchaseHistory through a mutable property
 * reference.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldTime: MutablePropertyReference1Impl(PurchaseHistory::class.java, "time", "getTime()J", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).time
	}
	/**
	 * Any Number is converted to Long, so Int 5 stores 5L and Double 2.9 stores 2.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).time = (value as Number).toLong()
	}
}
