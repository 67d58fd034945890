/*
 * Builds a function that overwrites a list property on a managed object with the elements of a
 * RealmAny list captured at construction. Suppressing the visibility errors lets the file call the
 * library's internal interop and operator APIs directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** Replaces the native list of the property with the list held by [value]. */
@PublishedApi
internal class RealmListSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val importedList = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first means the insert at index 0 leaves only the new elements in their order.
        // For example, old [a, b] and new [c] end as [c].
        RealmInterop.realm_list_clear(importedList)
        val operator = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            importedList,
            false,
            false
        )
        // The update policy and shared cache pass straight into the insert, so nested objects
        // follow the caller's import rules.
        return operator.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy = updatePolicy,
            cache = cache
        )
    }
}
