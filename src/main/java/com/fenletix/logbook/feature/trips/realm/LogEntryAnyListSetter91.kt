/*
 * Empties the native list behind one LogEntry property and refills it from the RealmAny list
 * captured at construction. The list handle comes from realm_set_list and is wrapped in a RealmAny
 * list operator. The operator inserts the new elements from index 0 and returns the result of
 * insertAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored in the property with the elements of the given RealmAny list
class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$91`(
    private val objectReference: RealmObjectReference<LogEntry>,
    private val propertyIndex: Long,
    private val realmAnyList: Any?,
    private val defaultUpdatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {
    override operator fun invoke(realmValue: RealmAny): Any? {
        val realmList = RealmInterop.realm_set_list(objectReference.objectPointer, PropertyKey(propertyIndex))
        // Clearing first leaves the property holding only the new elements. Without it, inserting
        // at index 0 would put them ahead of the old ones.
        RealmInterop.realm_list_clear(realmList)
        val operator = realmAnyListOperator(
            objectReference.mediator,
            objectReference.owner,
            realmList,
            false,
            false
        )
        // The cast throws if the captured value is null or not a RealmAny. Because the list is
        // empty here, inserting at 0 keeps the source order.
        return operator.insertAll(0, (realmAnyList as RealmAny).asList(), defaultUpdatePolicy, cache)
    }
}
