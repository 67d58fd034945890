/*
 * Replaces one list-valued property of a managed Realm object with the list held in a RealmAny,
 * through internal Realm interop calls that the file-level suppression makes reachable. The
 * target, the property key, the update policy and the object cache are fixed at construction, and
 * invoke performs the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class MapOverlaySetListValue(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>
) : (RealmAny) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RealmAny): Any {
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clear list before inserting as `obj` may already contain values under the key
        RealmInterop.realm_list_clear(pointer)
        val setterOperator = realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
        // Inserting at index 0 of the list that was just cleared makes it hold exactly value's
        // elements, so a stored [x, y, z] given [a, b] ends as [a, b]. The elements come from
        // value, and p1 is not read.
        return setterOperator.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy = updatePolicy,
            cache = cache as MutableMap<Any?, RealmObjectReference<*>?>
        )
    }
}
