/*
 * Adapts one property setter into a function of a RealmValue: calling it writes an already
 * converted transport value to the bound property of the referenced object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes an already converted value into the property identified by key.
class PurchaseHistorySetValue9(
    private val reference: RealmObjectReference<PurchaseHistory>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {

    /**
     * No conversion happens here, so the caller must pass a ready transport value.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(reference, key, realmValue)
    }
}
