/*
 * Stores the order id, product sku, purchase token and purchase time, whether the purchase was
 * consumed, and nullable timestamps for sync, creation, update and deletion.
 */
package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm entity for one purchase as reported by the store. Every property has a default so the
 * object can be built with no arguments.
 */
class PurchaseHistory(
    @PrimaryKey var id: RealmUUID = RealmUUID.random(),
    var orderId: String = "",
    var sku: String = "",
    var purchaseToken: String = "",
    var time: Long = 0,
    var consumed: Boolean = false,
    var synchronizedAt: RealmInstant? = null,
    var createdAt: RealmInstant? = null,
    var updatedAt: RealmInstant? = null,
    var deletedAt: RealmInstant? = null
) : RealmObject {
    /**
     * No-argument constructor for Realm. Each new object gets a fresh random UUID as its primary
     * key.
     */
    constructor() : this(id = RealmUUID.random())
}
