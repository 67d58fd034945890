/*
 * Writes a dictionary held in a RealmAny into one property. It creates a native dictionary in that
 * property's slot, empties it and then copies the entries in through a RealmAny map operator. The
 * entries come from the constructor's value, not from the invoke argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

// Replaces the property with a fresh dictionary and fills it with the entries of the RealmAny dictionary.
class PurchaseHistorySetValue8(
    private val reference: RealmObjectReference<PurchaseHistory>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>
) : (RealmAny) -> Unit {

    override fun invoke(realmValue: RealmAny) {
        // realm_set_dictionary places a dictionary in the property and returns a pointer to it.
        val ptr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(reference.objectPointer, key)
        // Clearing first means the property ends up holding only the entries copied below.
        RealmInterop.realm_dictionary_clear(ptr)
        // value must be a RealmAny that holds a dictionary, or the cast or the asDictionary call
        // fails.
        realmAnyMapOperator(reference.mediator, reference.owner, ptr, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
