/*
 * Replaces a RealmAny dictionary property of a managed MapFile with the dictionary held in the
 * value given at construction. The native dictionary handle is fetched and emptied, then a map
 * operator copies every entry in under updatePolicy. The invoke argument itself is not read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

public class MapFileSetValue12(
    private val obj: RealmObjectReference<MapFile>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key)).also {
                // Emptying the dictionary first stops keys left over from the old content from
                // surviving next to the new entries.
                RealmInterop.realm_dictionary_clear(it)
            },
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
