/*
 * Replaces a property of a Realm object, found by its numeric key, with a dictionary made from the
 * RealmAny held since construction. The suppression is what permits the internal Realm calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MeteoSpecialSetValue92(
        private val obj: RealmObjectReference<BaseRealmObject>,
        private val key: Long,
        private val value: Any,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before putAll means the dictionary holds only the new entries, and none of the
        // earlier keys survive.
        RealmInterop.realm_dictionary_clear(ptr)
        val dictionary = realmAnyMapOperator(obj.mediator, obj.owner, ptr,
                false,
                false
        )
        // If value is not a RealmAny, the cast throws ClassCastException. Object values follow
        // updatePolicy and reuse cache.
        dictionary.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
