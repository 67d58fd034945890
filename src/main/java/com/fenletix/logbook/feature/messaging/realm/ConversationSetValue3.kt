/*
 * Replaces a Mixed property of a Conversation with a nested list and fills it. invoke has the
 * native layer place a list at the property key, empties it, and inserts every element of the
 * constructor's value through a list operator bound to the object's mediator and owner, returning
 * insertAll's result.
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

/** setValue for list as an element in Mixed */
class ConversationSetValue3(
    private val obj: RealmObjectReference<Conversation>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
):
    (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        val valueNativePointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(
            obj.objectPointer,
            PropertyKey(key)
        )
        // Clearing first leaves the property holding exactly value's elements, so a value listing
        // a then b yields the list [a, b].
        RealmInterop.realm_list_clear(valueNativePointer)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            valueNativePointer,
            false,
            false
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
