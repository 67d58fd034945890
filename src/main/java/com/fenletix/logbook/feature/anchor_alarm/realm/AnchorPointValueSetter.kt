/*
 * Sets one property of a managed AnchorPoint from a native RealmValue by its Long key, passing the
 * value unchanged to RealmObjectHelper. It works step for step like AnchorPointPrimitiveSetter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

internal class AnchorPointValueSetter(
    private val obj: RealmObjectReference<AnchorPoint>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
