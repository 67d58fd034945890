/*
 * Replaces a Person dictionary property with the dictionary held in a RealmAny, via Realm internal
 * API opened by the file-level suppression. The target object, property key, value, update policy
 * and copy cache are fixed at construction, and invoke rebuilds the native dictionary from them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RealmAnyMapSetter(private val obj: RealmObjectReference<Person>,
                        private val key: Long,
                        private val value: Any?,
                        private val updatePolicy: UpdatePolicy,
                        private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val nativePointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before putAll drops every old key, so the dictionary ends with only value's
        // entries.
        RealmInterop.realm_dictionary_clear(nativePointer)
        // Entries come from the constructor's value, not realmValue; a RealmAny that holds no
        // dictionary throws.
        realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
