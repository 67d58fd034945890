/*
 * Clears a list-valued Route property, found by its numeric property key, and refills it from a
 * captured RealmAny through Realm's internal list operator. The value returned by insertAll is
 * passed back as Any.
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

class RouteSpecialSetValue23(
    private val obj: RealmObjectReference<Route>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    // Replaces the stored list with the elements of the captured value
    override fun invoke(realmAny: RealmAny): Any {
        val listPtr =
            RealmInterop
                .realm_set_list(
                    obj.objectPointer,
                    PropertyKey(key),
                )
        // Inserting at index 0 into the emptied list reproduces the captured elements in order,
        // e.g. [x, y, z] stays [x, y, z].
        RealmInterop.realm_list_clear(listPtr)
        // A null or non-RealmAny captured value makes the cast throw before anything is inserted.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            listPtr,
            false,
            false,
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache,
        )
    }
}
