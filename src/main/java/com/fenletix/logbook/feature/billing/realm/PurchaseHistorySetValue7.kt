/*
 * Writes a list held in a RealmAny into one property. It creates a native list in that property's
 * slot, empties it and then inserts the elements through a RealmAny list operator. The elements
 * come from the constructor's value, not from the invoke argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

// Replaces the property with a fresh list and fills it with the elements of the RealmAny list.
class PurchaseHistorySetValue7(
    private val reference: RealmObjectReference<PurchaseHistory>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        // realm_set_list places a list in the property and returns a pointer to it.
        val ptr: NativePointer<RealmListT> = RealmInterop.realm_set_list(reference.objectPointer, key)
        // Clearing first means insertion at index 0 starts from an empty list, so no earlier
        // elements stay behind.
        RealmInterop.realm_list_clear(ptr)
        // value must be a RealmAny that holds a list, or the cast or the asList call fails. The
        // result of insertAll is returned to the caller.
        return realmAnyListOperator(reference.mediator, reference.owner, ptr, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
