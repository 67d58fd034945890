@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the content of a RealmAny list property with the elements of [value].
 *
 * @property obj [RealmObjectReference] which owns the field that will be set.
 * @property key Key of the field being set.
 * @property value a [RealmAny] holding the list that should be set on the field.
 * @property updatePolicy [UpdatePolicy] to use when inserting.
 * @property cache Cache of already managed objects used when inserting.
 */
internal class MessageListValueSetter(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    /**
     * Ignores realmValue and reads the list from the value given at construction, so a value that
     * is not a RealmAny holding a list fails with a cast or type error here.
     */
    override fun invoke(realmValue: RealmAny): Any {
        val listData = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing before inserting makes this a replacement, so elements already stored in the
        // field never survive next to the new ones.
        RealmInterop.realm_list_clear(listData)
        // Inserting at index 0 of the freshly cleared list keeps the source order.
        val list = realmAnyListOperator(obj.mediator, obj.owner, listData, false, false)
        return list.insertAll(0, (this@MessageListValueSetter.value as RealmAny).asList(), updatePolicy, cache)
    }
}
