// Realm internals are only reachable with the visibility checks suppressed
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Sets a list property on a managed object to a fresh set of items. The target, key, update policy
 * and cache are held from construction, so callers only invoke the function.
 */
internal class ListFieldSetter3(
    private val reference: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val accessor = RealmInterop.realm_set_list(reference.objectPointer, key)
        // Clearing comes before inserting; otherwise the items added at index 0 would sit in front
        // of any existing entries instead of replacing them.
        RealmInterop.realm_list_clear(accessor)
        // The new items are taken from value cast to RealmAny; a four-item list fills indexes 0 to
        // 3, and whatever insertAll reports is passed back.
        return realmAnyListOperator(reference.mediator, reference.owner, accessor, false, false)
            .insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache
            )
    }
}
