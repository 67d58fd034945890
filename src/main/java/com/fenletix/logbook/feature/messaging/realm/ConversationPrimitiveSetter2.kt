@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes an already converted value into the given property of a managed conversation.
public class ConversationPrimitiveSetter2(
    private val obj: RealmObjectReference<Conversation>,
    private val key: Long
) : (RealmValue) -> Unit {
    /**
     * The value is written as given, so it must already match the property's stored type.
     */
    override fun invoke(realmValue: RealmValue) {
        // The key is wrapped as a PropertyKey, so it must be a column key of Conversation.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
