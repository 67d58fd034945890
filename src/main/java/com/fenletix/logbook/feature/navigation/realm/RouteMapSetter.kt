/*
 * Replaces the whole content of a dictionary property on a managed Route, chosen by a numeric
 * property key, with the dictionary inside the RealmAny given at construction. Each call gets the
 * native dictionary, empties it and puts every stored entry, handing the update policy and object
 * cache to the put.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RouteMapSetter(private val obj: RealmObjectReference<Route>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // Overwrite current content of map
        val dictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first removes keys that are missing from the new map; without it they would
        // survive the putAll.
        RealmInterop.realm_dictionary_clear(dictionary)
        // The cast fails for a null or non-RealmAny value, and asDictionary throws if the RealmAny
        // holds no dictionary.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionary, false, false).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
