/*
 * Writes an already-converted RealmValue straight into the property at the captured key of a
 * managed object. The shown code does no conversion or checking of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class BoardCashSetValueTransport1(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // Type and validity checks, if any, happen inside setValueTransportByKey, not here.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
