/*
 * Resolves the native dictionary behind one LogEntry property, empties it and copies in every
 * entry of the RealmAny dictionary captured at construction. The copy goes through a RealmAny map
 * operator using the stored update policy and cache. Nothing is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored in the property with the entries of the given RealmAny dictionary
class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$84`(
    private val objectReference: RealmObjectReference<LogEntry>,
    private val propertyIndex: Long,
    private val realmAnyMap: Any?,
    private val defaultUpdatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        val realmDictionary = RealmInterop.realm_set_dictionary(objectReference.objectPointer, PropertyKey(propertyIndex))
        // Clearing first means keys missing from the new dictionary do not survive from the old
        // one.
        RealmInterop.realm_dictionary_clear(realmDictionary)
        val operator = realmAnyMapOperator(
            objectReference.mediator,
            objectReference.owner,
            realmDictionary,
            false,
            false
        )
        // The cast throws if the captured value is null or not a RealmAny. The cache map is passed
        // on as given, so the caller's instance is shared with putAll.
        operator.putAll((realmAnyMap as RealmAny).asDictionary(), defaultUpdatePolicy, cache)
    }
}
