/*
 * Installs a new list in one RealmAny property of a managed Conversation. It fills the list from
 * the list held by the constructor's value. A list operator over the object's mediator and owner
 * does the inserting, with the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored in the given RealmAny property with the elements of the held list value.
public class ConversationRealmAnyListSetter2(
    private val obj: RealmObjectReference<Conversation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any {
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // The list is emptied so that inserting from index 0 yields only the source elements in
        // source order, e.g. [x, y, z] stays [x, y, z].
        RealmInterop.realm_list_clear(pointer)
        // The source is the constructor's value cast to RealmAny and read as a list, not the
        // invoke argument; insertAll's result is returned.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
