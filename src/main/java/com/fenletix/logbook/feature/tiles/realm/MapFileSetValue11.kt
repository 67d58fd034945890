/*
 * Replaces a RealmAny list property of a managed MapFile with the list held in the value captured
 * at construction. The native list handle is obtained and cleared, then wrapped in a list operator
 * that inserts every element starting at index 0. The RealmAny passed to invoke does not supply
 * the content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

public class MapFileSetValue11(
    private val obj: RealmObjectReference<MapFile>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key)).also {
                // Clearing first means the property ends up holding only the new elements instead
                // of having them appended.
                RealmInterop.realm_list_clear(it)
            },
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
