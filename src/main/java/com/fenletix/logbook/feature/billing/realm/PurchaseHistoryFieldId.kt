/*
 * Gives reflective get and set access to the RealmUUID id of a PurchaseHistory through a mutable
 * property reference.
 */
package com.fenletix.logbook.feature.billing.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseHistoryFieldId: MutablePropertyReference1Impl(PurchaseHistory::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
	override fun get(receiver: Any?): Any? {
		return (receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).id
	}
	/**
	 * The id is non-null, so passing null or anything other than a RealmUUID throws.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as com.fenletix.logbook.feature.billing.realm.PurchaseHistory).id = value as io.realm.kotlin.types.RealmUUID
	}
}
