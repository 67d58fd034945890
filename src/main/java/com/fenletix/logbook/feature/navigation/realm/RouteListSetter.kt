/*
 * Replaces the whole content of a list property on a managed Route, chosen by a numeric property
 * key, with the list inside the RealmAny given at construction. Each call gets the native list for
 * the property, empties it and inserts the new elements, passing the update policy and object
 * cache to the insert.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RouteListSetter(private val obj: RealmObjectReference<Route>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        // Overwrite current content of list
        val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replace rather than an append, so the old elements never
        // stay alongside the new ones.
        RealmInterop.realm_list_clear(list)
        // The cast fails if value is null or not a RealmAny, and asList throws if it holds no
        // list. The insert starts at index 0 of the empty list, so source order is kept.
        return realmAnyListOperator(obj.mediator, obj.owner, list, false, false).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
