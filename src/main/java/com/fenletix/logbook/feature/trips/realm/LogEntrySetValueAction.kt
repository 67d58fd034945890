// setValueTransportByKey is internal to the Realm library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Binds one managed LogEntry and a raw property key so a caller can later write a RealmValue to
 * that property by invoking this object as a plain function.
 */
class LogEntrySetValueAction(private val obj: RealmObjectReference<LogEntry>, private val key: Long) : (RealmValue) -> Unit {

    override fun invoke(realmValue: RealmValue) {
        // The key is wrapped as a PropertyKey on each call and the value is passed through
        // unconverted, via a helper the file-level suppression makes reachable.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
