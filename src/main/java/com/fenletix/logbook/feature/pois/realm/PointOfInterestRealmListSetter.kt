/*
 * Rewrites a list-valued property of a stored point of interest from a captured RealmAny list,
 * using internal Realm calls made reachable by the suppression; construct it with target, key,
 * source, policy and cache, then invoke it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class PointOfInterestRealmListSetter(
    private val obj: RealmObjectReference<PointOfInterest>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(value: RealmAny): Any {
        // Replace the stored list with the content of the captured value
        val curList = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing before inserting at index 0 leaves only the source elements afterwards.
        RealmInterop.realm_list_clear(curList)
        val curListOperator =
            (realmAnyListOperator(obj.mediator, obj.owner, curList, false, false))
        // Inserts the captured value's elements, not the argument's; a null or non-RealmAny value
        // makes the cast throw, and insertAll's result is returned.
        return curListOperator.insertAll(
            0,
            (this.value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }

}
