/*
 * Overwrites the list in a RealmAny property with the elements of value. invoke fetches the native
 * list for the property key and clears it. It then inserts all elements from index 0 through a
 * RealmAny list operator and returns the result of insertAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class WayPointSpecialSetValue7(
    private val reference: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val realmListPointer: NativePointer<RealmListT> =
            RealmInterop.realm_set_list(reference.objectPointer, PropertyKey(key))
        // Replaces the stored list with the elements of the given value
        RealmInterop.realm_list_clear(realmListPointer)
        val operator = realmAnyListOperator(reference.mediator, reference.owner, realmListPointer, false, false)
        // The cast needs value to be a RealmAny, and asList needs it to hold a list; value holding
        // [x, y, z] leaves the stored list as [x, y, z] in that order.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
