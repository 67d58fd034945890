/*
 * Writes an already converted RealmValue straight into the LogEntry property picked by the stored
 * index. It does no copying, owner check or conversion of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$9`(
    private val objectReference: RealmObjectReference<LogEntry>,
    private val propertyIndex: Long
) : (RealmValue) -> Unit {
    override operator fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(objectReference, PropertyKey(propertyIndex), realmValue)
    }
}
