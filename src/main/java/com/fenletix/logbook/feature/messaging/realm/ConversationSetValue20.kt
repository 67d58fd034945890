/*
 * Replaces a Mixed property of a Conversation with a nested dictionary and fills it. invoke has
 * the native layer place a dictionary at the property key, empties it, then puts every entry of
 * the constructor's value through a map operator bound to the object's mediator and owner. Nothing
 * is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** setValue for map as an element in Mixed */
class ConversationSetValue20(
    private val obj: RealmObjectReference<Conversation>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
):
    (RealmAny) -> Unit {
        override fun invoke(realmValue: RealmAny) {
            val valueNativePointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
            // Clearing first means the map ends with exactly value's entries; keys present before
            // but missing from value are dropped.
            RealmInterop.realm_dictionary_clear(valueNativePointer)
            realmAnyMapOperator(
                obj.mediator,
                obj.owner,
                valueNativePointer,
                false,
                false
            ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
        }
}
