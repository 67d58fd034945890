/*
 * Replaces a property of a Realm object, found by its numeric key, with a list built from the
 * RealmAny stored at construction. The suppression allows internal Realm calls, and each invoke
 * rebuilds the list completely.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MeteoSpecialSetValue95(
        private val obj: RealmObjectReference<BaseRealmObject>,
        private val key: Long,
        private val value: Any,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {
    override operator fun invoke(realmValue: RealmAny): Any {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing comes first so the property keeps only the new elements, and insertAll at index
        // 0 places them into an empty list.
        RealmInterop.realm_list_clear(ptr)
        val list = realmAnyListOperator(
                obj.mediator,
                obj.owner,
                ptr,
                false,
                false
        )
        // If value is not a RealmAny, the cast throws ClassCastException. Object elements are
        // written according to updatePolicy and cache.
        return list.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
