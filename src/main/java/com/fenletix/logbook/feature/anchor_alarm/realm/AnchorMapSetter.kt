/*
 * Replaces a dictionary property of a managed Anchor with the dictionary held in a RealmAny,
 * working on the native dictionary looked up by property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("FunctionName")
class AnchorMapSetter(
    private val obj: RealmObjectReference<Anchor>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

    /**
     * The dictionary is cleared before putAll so keys absent from value do not survive; value must
     * be a RealmAny or the cast throws.
     */
    override fun invoke(realmValue: RealmAny) {
        val realmObjectPointer = obj.objectPointer
        val mapPointer = RealmInterop.realm_set_dictionary(realmObjectPointer, PropertyKey(key))
        RealmInterop.realm_dictionary_clear(mapPointer)
        realmAnyMapOperator(obj.mediator, obj.owner, mapPointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
