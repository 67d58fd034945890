/*
 * Replaces a dictionary property of a managed AnchorPoint with the entries of a captured RealmAny
 * value. The stored dictionary is cleared first, so keys absent from the value do not survive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

internal class AnchorPointRealmMapSetter(
    private val obj: RealmObjectReference<AnchorPoint>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>,
) : (RealmAny) -> Unit{
    override fun invoke(realmValue: RealmAny) {
        RealmInterop
            .realm_set_dictionary(obj.objectPointer, PropertyKey(key))
            .also { dictionaryPointer ->
                RealmInterop.realm_dictionary_clear(dictionaryPointer)
                // For example, a stored {a: 1, b: 2} and a value {b: 3} leave {b: 3}. If value is
                // not a RealmAny, the cast throws ClassCastException.
                realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPointer, false, false)
                    .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
            }
    }
}
