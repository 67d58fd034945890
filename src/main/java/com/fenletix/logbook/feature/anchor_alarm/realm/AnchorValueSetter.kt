/*
 * Writes one already-converted RealmValue into the Anchor property identified by key, handing the
 * write to Realm's object helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

@Suppress("FunctionName")
class AnchorValueSetter(private val obj: RealmObjectReference<Anchor>, private val key: Long) : (RealmValue) -> Unit {

    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
