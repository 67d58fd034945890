/*
 * Overwrites a list property with the elements of the RealmAny held in value. invoke fetches the
 * native list for key and empties it. It then inserts the elements from index 0 through a list
 * operator made from the object's mediator and owner, passing updatePolicy and cache on for
 * element import.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("unused")
public class `Yacht$special$$inlined$setValue$io_realm_kotlin_library$95`(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) :
    Function1<RealmAny, Any> {
    public override fun invoke(realmValue: RealmAny): Any {
        // Replaces the stored list with the elements of the assigned value
        val nativePointer = RealmInterop.realm_set_list(
            obj.objectPointer,
            key
        )
        // Without emptying the list first, the elements inserted at index 0 would be placed in
        // front of the existing ones.
        RealmInterop.realm_list_clear(nativePointer)
        // value must be a non-null RealmAny, or the cast throws before any insert.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
