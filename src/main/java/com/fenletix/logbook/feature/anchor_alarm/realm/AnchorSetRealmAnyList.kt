/*
 * Replaces one Anchor property with a list taken from a RealmAny value held since construction.
 * invoke turns the column at the given key into a list, empties it, and then inserts every element
 * of the held value through a list operator. The update policy and the object cache are passed
 * straight on to that insert, and its result is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AnchorSetRealmAnyList(
    private val obj: RealmObjectReference<Anchor>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        // Set the list value.
        val objectRef: NativePointer<RealmListT> = RealmInterop.realm_set_list(
            obj.objectPointer,
            PropertyKey(key)
        )

        // Clear the old list.
        RealmInterop.realm_list_clear(objectRef)

        // Insert the new values into the list.
        val list =
            realmAnyListOperator(
                obj.mediator, obj.owner,
                objectRef, false, false
            )

        // Inserting at index 0 into the just-cleared list keeps the elements in their source
        // order; the cast throws if value is not a RealmAny.
        return list.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
