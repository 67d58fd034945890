/*
 * Overwrites a list property of a managed AnchorPoint with the elements of a captured RealmAny
 * value. The constructor fixes the target, key, value, update policy and copy cache, and invoking
 * the setter performs the write.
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

internal class AnchorPointListSetter(
    private val obj: RealmObjectReference<AnchorPoint>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>,
) : (RealmAny) -> Any?{
    /**
     * Clearing before inserting makes this a replacement, not an append: an old list [a, b] and a
     * value [c] leave [c].
     */
    override fun invoke(realmValue: RealmAny) = RealmInterop
        .realm_set_list(obj.objectPointer, PropertyKey(key))
        .let { listPointer ->
            RealmInterop.realm_list_clear(listPointer)
            // Elements come from the constructor's value, not from the invoke argument, and are
            // inserted into the emptied list from index 0. If value is not a RealmAny, the cast
            // throws ClassCastException.
            realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false)
                .insertAll(
                    0,
                    (value as RealmAny).asList(),
                    updatePolicy,
                    @Suppress("UNCHECKED_CAST") (cache as MutableMap<BaseRealmObject, BaseRealmObject>),
                )
        }
}
