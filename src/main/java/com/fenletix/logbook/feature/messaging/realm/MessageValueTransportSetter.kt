@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes a raw [RealmValue] to a property of a realm object.
 *
 * @property obj [RealmObjectReference] for the object we are modifying
 * @property key Key for the property we are updating
 */
internal class MessageValueTransportSetter(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {
    /**
     * Writes the value as given, with no list or dictionary handling; collection values go through
     * the list and map setters.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
