/*
 * Overwrites a mixed property with a list taken from the captured value, which must be a RealmAny
 * holding a list. Invoking it clears the property's native list, then inserts every element from
 * index 0, passing the update policy and object cache on for any nested objects.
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

class LogEntrySpecialListSetter147(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any?> {
    override fun invoke(realmValue: RealmAny): Any? {
        // Clearing before inserting at index 0 means the list ends up holding only the given
        // elements, in their original order.
        val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(list)
        // The cast throws if value is null or not a RealmAny.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            list,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
