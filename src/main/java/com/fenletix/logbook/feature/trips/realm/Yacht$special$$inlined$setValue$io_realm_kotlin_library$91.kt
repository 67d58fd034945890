/*
 * Replaces the contents of a list property with the elements of a captured RealmAny value. invoke
 * obtains the native list for the property key and clears it. It then inserts the new elements
 * from index 0 through a list operator tied to the object's mediator and owner, using updatePolicy
 * and cache when elements are imported.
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
public class `Yacht$special$$inlined$setValue$io_realm_kotlin_library$91`(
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
        // Clearing first turns the insert at index 0 into a full replacement. For example, old [a,
        // b] and new [c] give [c] rather than [c, a, b].
        RealmInterop.realm_list_clear(nativePointer)
        // Casting value to RealmAny fails for null or for any other type.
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
