/*
 * A function object that replaces the contents of a list property on a Realm object, found by
 * property key, with the elements of a RealmAny list. It reaches Realm internals that the
 * file-level suppression makes callable from this module. Each call fetches the native list,
 * clears it and then inserts the new elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class SetRealmListValue(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Boolean {
    /**
     * The elements come from the constructor's value, cast to RealmAny, which throws
     * ClassCastException for any other type. The result is the insert's boolean.
     */
    override fun invoke(realmValue: RealmAny): Boolean {
        val nativelistPointer: NativePointer<RealmListT> =
            RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes the operation a replacement. Inserting at index 0 into the emptied
        // list keeps the source order.
        RealmInterop.realm_list_clear(nativelistPointer)
        return (
                realmAnyListOperator(
                    obj.mediator,
                    obj.owner,
                    nativelistPointer,
                    false,
                    false
                ).insertAll(
                    0,
                    (value as RealmAny).asList(),
                    updatePolicy,
                    cache
                ))
    }
}
