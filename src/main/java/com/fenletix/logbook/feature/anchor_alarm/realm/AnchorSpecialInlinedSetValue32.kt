/*
 * Overwrites one dictionary property of a managed Realm object with the entries held in a
 * RealmAny. It calls Realm's internal interop API, made reachable by the suppressed visibility
 * errors, and returns Unit, unlike the list variant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored under the property key with the entries of the given RealmAny dictionary.
internal class AnchorSpecialInlinedSetValue32(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // The native dictionary handle for the property is fetched once, then cleared and wrapped
        // by the map operator.
        RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key)).let { dictionaryPointer ->
            RealmInterop.realm_dictionary_clear(dictionaryPointer)
            // Clearing first drops keys missing from the new dictionary. For example, old {a:1,
            // b:2} and new {b:3} end as {b:3}; putAll alone would keep a:1.
            realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPointer, false, false)
                .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
        }
    }
}
