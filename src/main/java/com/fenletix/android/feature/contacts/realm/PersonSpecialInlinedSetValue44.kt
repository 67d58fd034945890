/*
 * Replaces the contents of a Person dictionary property with the entries of a stored RealmAny
 * dictionary, as a callback taking a RealmAny. The updatePolicy and cache are passed on to the map
 * write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class PersonSpecialInlinedSetValue44(private val obj: RealmObjectReference<Person>, private val key: PropertyKey, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : Function1<RealmAny, Unit> {
    /**
     * The realmValue argument is not read; the entries come from the constructor's value, and the
     * cast throws unless that value is a RealmAny.
     */
    override operator fun invoke(realmValue: RealmAny) {
        val dictionaryKey = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first makes this a replacement rather than a merge, so keys missing from the
        // new dictionary are dropped.
        RealmInterop.realm_dictionary_clear(dictionaryKey)
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            dictionaryKey,
            false,
            false,
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache,
        )
    }
}
