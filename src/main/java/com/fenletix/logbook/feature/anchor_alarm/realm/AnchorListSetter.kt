/*
 * Replaces a list property of a managed Anchor with the list held in a RealmAny, working on the
 * native list looked up by property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("FunctionName")
class AnchorListSetter(
    private val obj: RealmObjectReference<Anchor>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {

    /**
     * Clearing before inserting at index 0 makes this a full replacement rather than an append;
     * value must be a RealmAny or the cast throws, and the insertAll result is returned.
     */
    override fun invoke(realmValue: RealmAny): Any? {
        val realmObjectPointer = obj.objectPointer
        val listPointer = RealmInterop.realm_set_list(realmObjectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(listPointer)
        return realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
