/*
 * Writes a ready-made RealmValue into one column of an Anchor and behaves exactly like
 * AnchorSetRealmValue, with the same constructor and the same single setValueTransportByKey call
 * on the stored key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class AnchorSetRealmValueAlt(
    private val obj: RealmObjectReference<Anchor>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            this.obj,
            PropertyKey(this.key),
            realmValue
        )
    }
}
