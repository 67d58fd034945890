/*
 * Writes an already built RealmValue directly into the property named by key on a managed
 * LogEntry, with no conversion, copying or memory handling of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * key is wrapped in PropertyKey on every call.
 */
internal class LogEntrySetValue109(obj: RealmObjectReference<LogEntry>, key: Long) : Function1<RealmValue, Unit> {
    private val obj: RealmObjectReference<LogEntry>

    private val key: Long

    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }

    init {
        this.obj = obj
        this.key = key
    }
}
