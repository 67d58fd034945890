/*
 * Replaces a list property of a managed PointOfInterest. The native list for the property is
 * obtained and emptied, then refilled from the RealmAny list in the stored value. The update
 * policy and cache are applied to any objects among its elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

/** Replaces the list stored in a property with the elements of the given [RealmAny] list. */
@Suppress("unused")
class PointOfInterestSetValue11(
    private val `obj`: RealmObjectReference<PointOfInterest>,
    private val `key`: Long,
    private val `value`: Any?,
    private val `updatePolicy`: UpdatePolicy,
    private val `cache`: MutableMap<Any, RealmObjectInternal>
) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val list =
            RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before inserting at index 0 leaves exactly the new elements, with no old
        // entries kept before or after them.
        RealmInterop.realm_list_clear(list)
        return realmAnyListOperator(obj.mediator, obj.`owner`, list, false,
            false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
