/*
 * Builds a function that overwrites a dictionary property on a managed object with the entries of
 * a RealmAny dictionary captured at construction. It uses internal interop reached through the
 * suppressed visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** Replaces the native dictionary of the property with the dictionary held by [value]. */
@PublishedApi
internal class RealmMapSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val importedMap = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before putAll drops keys missing from the new dictionary; without it, old and
        // new entries would merge.
        RealmInterop.realm_dictionary_clear(importedMap)
        val operator = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            importedMap,
            false,
            false
        )
        // If value is not a RealmAny, the cast throws after the clear above has already emptied
        // the dictionary.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache = cache)
    }
}
