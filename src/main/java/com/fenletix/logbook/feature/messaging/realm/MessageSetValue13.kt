/*
 * Turns a property write into a function value: each invocation hands the given RealmValue
 * straight to setValueTransportByKey for the captured object and key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

class MessageSetValue13(private val obj: RealmObjectReference<*>, private val key: Long) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        invoke_28b4FhY(realmValue)
    }

    public fun invoke_28b4FhY(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(this.obj, this.key, realmValue)
    }
}
