/*
 * Overwrites the dictionary in a RealmAny property with the entries of value. invoke fetches the
 * native dictionary for the property key and clears it. It then copies every entry in through a
 * RealmAny map operator, which receives the update policy and cache for objects found among the
 * values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class WayPointSpecialSetValue4(
    private val reference: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    /**
     * Clearing before putAll means keys missing from value are dropped: stored {a: 1, b: 2} with
     * value {b: 3} becomes {b: 3}. value has to be a RealmAny holding a dictionary.
     */
    override fun invoke(realmValue: RealmAny) {
        val realmDictionaryPointer: NativePointer<RealmMapT> =
            RealmInterop.realm_set_dictionary(reference.objectPointer, PropertyKey(key))
        // Replaces the stored dictionary with the entries of the given value
        RealmInterop.realm_dictionary_clear(realmDictionaryPointer)
        (value as RealmAny).asDictionary().let { map ->
            realmAnyMapOperator(
                reference.mediator,
                reference.owner,
                realmDictionaryPointer,
                false,
                false
            ).putAll(map, updatePolicy, cache)
        }
    }
}
