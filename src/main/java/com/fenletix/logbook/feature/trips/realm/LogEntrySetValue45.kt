/*
 * Writes an already converted RealmValue into the `$key` property of `$obj`; unlike the object and
 * collection setters, no owner check, copy or clearing happens first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$45`(private val `$obj`: RealmObjectReference<*>, private val `$key`: Long) : Function1<RealmValue, Unit> {
    override fun invoke(`value`: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), `value`)
    }
}
