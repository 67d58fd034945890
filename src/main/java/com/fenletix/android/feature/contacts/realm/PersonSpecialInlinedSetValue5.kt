/*
 * Writes an already converted RealmValue transport straight into one Person property, chosen by
 * the stored key, with no conversion or checks here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class PersonSpecialInlinedSetValue5(private val obj: RealmObjectReference<Person>, private val key: PropertyKey) : Function1<RealmValue, Unit> {
    override operator fun invoke(realmValue: RealmValue) {
        // obj and key are fixed at construction, so every call of one instance targets the same
        // property.
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            realmValue,
        )
    }
}
