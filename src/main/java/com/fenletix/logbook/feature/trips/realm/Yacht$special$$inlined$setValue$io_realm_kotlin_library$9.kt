/*
 * Stores an already converted RealmValue in the property named by key on the referenced object by
 * handing all three to RealmObjectHelper. The class holds only that reference and key, so each
 * call is a single write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

@Suppress("unused")
public class `Yacht$special$$inlined$setValue$io_realm_kotlin_library$9`(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey
) : Function1<RealmValue, Unit> {
    public override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
