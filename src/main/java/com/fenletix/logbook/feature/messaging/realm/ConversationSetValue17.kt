/*
 * Writes a value already converted to a native RealmValue straight into one property of a managed
 * Conversation, picked by its property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/** setValue for primitive in Mixed */
class ConversationSetValue17(
    private val obj: RealmObjectReference<Conversation>,
    private val key: Long
):
    (RealmValue) -> Unit {
    /**
     * Does no conversion or validity check of its own, so the transport must already match the
     * property; it is passed through as given.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue
        )
    }
}
