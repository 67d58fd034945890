/*
 * Replaces one RealmAny property of a managed Conversation with a new dictionary. It copies in the
 * entries of the dictionary held by the constructor's value. A map operator built from the
 * object's mediator and owner does the writing, with the given update policy and cache.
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

// Replaces the dictionary stored in the given RealmAny property with the entries of the held dictionary value.
public class ConversationRealmAnyMapSetter2(
    private val obj: RealmObjectReference<Conversation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // The dictionary is cleared so that after putAll only source entries remain; a source {k:
        // v} gives a one-entry dictionary holding k.
        RealmInterop.realm_dictionary_clear(pointer)
        // The source is the constructor's value, cast to RealmAny and read as a dictionary; the
        // invoke argument does not supply the entries.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
