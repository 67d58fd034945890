/*
 * Replaces a list property of a managed Realm object with the items of a RealmAny list, using
 * Realm's internal interop API. It sets a native list at the property key, clears it, then inserts
 * every source item through a RealmAny list operator and returns what that insert reports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

private class MapFileListSetter(private val obj: RealmObjectReference<BaseRealmObject>, private val key: PropertyKey, private val value: Any?,
                                private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    /**
     * Items are taken from the constructor's value rather than realmValue; a null or non-RealmAny
     * value makes the cast throw.
     */
    override fun invoke(realmValue: RealmAny): Any {
        val listPtr: NativePointer<RealmListT> =
            RealmInterop.realm_set_list(
                obj.objectPointer,
                key)
        // Clearing first leaves only the copied items, so the old contents are dropped.
        RealmInterop.realm_list_clear(listPtr)
        val operator = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            listPtr,
            issueDeleteOnRemoval = false,
            updateOnSet = false
        )
        // Inserting at index 0 into the empty list keeps the source order, so items a, b, c end up
        // at indexes 0, 1, 2.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
