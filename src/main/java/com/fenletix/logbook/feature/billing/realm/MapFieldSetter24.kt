// Realm internals are only reachable with the visibility checks suppressed
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a dictionary stored in one property of a managed object. The target, key, policy and
 * cache are fixed at construction, and each call swaps in a complete new set of entries.
 */
internal class MapFieldSetter24(
    private val reference: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val accessor = RealmInterop.realm_set_dictionary(reference.objectPointer, key)
        // Clearing first means keys missing from the new dictionary do not survive from the old
        // contents, because putAll only adds or overwrites entries.
        RealmInterop.realm_dictionary_clear(accessor)
        // The entries come from value cast to RealmAny and read as a dictionary, so three entries
        // leave exactly three keys.
        realmAnyMapOperator(reference.mediator, reference.owner, accessor, false, false)
            .putAll(
                (value as RealmAny).asDictionary(),
                updatePolicy,
                cache
            )
    }
}
