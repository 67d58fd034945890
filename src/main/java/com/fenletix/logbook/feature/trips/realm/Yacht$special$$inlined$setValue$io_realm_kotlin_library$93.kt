/*
 * Passes a ready-made RealmValue straight to RealmObjectHelper, which writes it to the property
 * given by key on the referenced object. Any conversion has already been done by the caller, and
 * this class only forwards the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

@Suppress("unused")
public class `Yacht$special$$inlined$setValue$io_realm_kotlin_library$93`(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey
) : Function1<RealmValue, Unit> {
    public override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
