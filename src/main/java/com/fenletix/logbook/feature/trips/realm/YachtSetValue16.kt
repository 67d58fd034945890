/*
 * Replaces the dictionary in a mixed-type property with the entries of the stored RealmAny. The
 * pointer from realm_set_dictionary is cleared and then filled by a RealmAny map operator. Objects
 * inside are handled under the given update policy, with the shared copy cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class YachtSetValue16(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        RealmInterop.realm_set_dictionary(obj.objectPointer, key)
            .let { mapPtr ->
                RealmInterop.realm_dictionary_clear(mapPtr)
                // The clear above means the entries are replaced rather than merged. Old {a, b}
                // plus new {c} ends as {c}. The cast fails if the stored value is null or not a
                // RealmAny.
                realmAnyMapOperator(
                    obj.mediator,
                    obj.owner,
                    mapPtr,
                    false,
                    false,
                ).putAll(
                    (value as RealmAny).asDictionary(),
                    updatePolicy,
                    cache,
                )
            }
    }
}
