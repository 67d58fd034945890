/*
 * Replaces a dictionary-valued property with the dictionary held in the constructor's value,
 * through a map operator bound to the target's mediator and owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary stored under [key] with the entries of the [RealmAny] dictionary in [value].
 */
class ApiKeySetter12(
    private val obj: RealmObjectReference<io.realm.kotlin.types.BaseRealmObject>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, kotlin.Unit> {
    override fun invoke(realmValue: RealmAny) {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first drops keys that the new dictionary lacks: with {a: 1, b: 2} stored and
        // {a: 5} given, the result is {a: 5}, not the {a: 5, b: 2} that putAll alone would leave.
        RealmInterop.realm_dictionary_clear(pointer)
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
