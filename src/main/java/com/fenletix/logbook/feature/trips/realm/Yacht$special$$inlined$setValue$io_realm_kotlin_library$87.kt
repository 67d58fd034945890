/*
 * Resets a list-typed property of a managed object to the list inside a captured RealmAny. invoke
 * gets a native list handle for the property by key and empties it. It then passes the new
 * elements to a list operator built from the object's mediator and owner, along with updatePolicy
 * and cache.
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
public class `Yacht$special$$inlined$setValue$io_realm_kotlin_library$87`(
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
        // Insertion starts at index 0, so without this clear the new elements would sit ahead of
        // the old ones instead of replacing them.
        RealmInterop.realm_list_clear(nativePointer)
        // The cast throws if the captured value is null or is not a RealmAny.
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
