/*
 * Writes an already converted native RealmValue into one property of a managed AnchorPoint,
 * addressed by its raw Long key. The value is handed straight to RealmObjectHelper, with no
 * conversion or copying.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

internal class AnchorPointPrimitiveSetter(
    private val obj: RealmObjectReference<AnchorPoint>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
