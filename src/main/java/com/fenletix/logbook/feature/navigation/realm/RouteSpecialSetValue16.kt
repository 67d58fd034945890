/*
 * Empties a dictionary-valued Route property, picked by its numeric property key, and refills it
 * from a captured RealmAny through Realm's internal map operator. The file-level suppression is
 * what allows calls to those internal members.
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

class RouteSpecialSetValue16(
    private val obj: RealmObjectReference<Route>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    // Replaces the stored dictionary with the entries of the captured value
    override fun invoke(realmAny: RealmAny) {
        val dictionaryPtr =
            RealmInterop
                .realm_set_dictionary(
                    obj.objectPointer,
                    PropertyKey(key),
                )
        // Clearing before putAll leaves only the captured entries, instead of merging them into
        // the old ones.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        // The cast throws unless the captured value is a RealmAny, and updatePolicy and cache
        // reach putAll as given.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            dictionaryPtr,
            false,
            false,
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache,
        )
    }
}
