/*
 * Overwrites a RealmAny property with a fresh native dictionary, empties it, and puts all entries
 * of the stored value's dictionary into it. The file-level suppression opens internal Realm SDK
 * calls to this code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class TripMapSetter76(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: kotlin.collections.Map<Any?, Any?>) : (RealmAny) -> Unit  {
    override fun invoke(realmValue: RealmAny): Unit {
        val mapRef = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // The clear keeps any earlier keys from mixing with the new entries.
        RealmInterop.realm_dictionary_clear(mapRef)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, mapRef, false, false)
        // The cast to the mutable map type is what putAll needs; a non-dictionary value throws at
        // the RealmAny conversion.
        @Suppress("UNCHECKED_CAST")
        return operator.putAll(((value as RealmAny).asDictionary()), updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
    }
}
