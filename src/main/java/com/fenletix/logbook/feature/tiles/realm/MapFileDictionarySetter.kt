/*
 * Replaces a dictionary property of a managed Realm object with the entries of a RealmAny
 * dictionary, through Realm's internal interop API, which is why the file suppresses visibility
 * checks. It sets a native dictionary at the property key, empties it, then copies every entry
 * through a RealmAny map operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

private class MapFileDictionarySetter(private val obj: RealmObjectReference<BaseRealmObject>, private val key: PropertyKey, private val value: Any?,
                                      private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    /**
     * Entries come from the constructor's value, not from realmValue; the cast throws if value is
     * null or not a RealmAny.
     */
    override fun invoke(realmValue: RealmAny) {
        val mapPtr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Emptying first means the property ends up holding only the new entries.
        RealmInterop.realm_dictionary_clear(mapPtr)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, mapPtr, issueDeleteOnRemoval = false, updateOnSet = false)
        // The cache is handed on so unmanaged objects met while copying are imported once.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
